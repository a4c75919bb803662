/*
 * Debug-logs a successful activity-duration update with the session id and number, plus the name
 * and duration of the last session-flow entry.
 */
package app.session

import io.reactivex.rxjava3.functions.Action
import logger.SdkLog

internal class DurationUpdateLogger(private val durationUpdater: ActivityDurationUpdater) : Action {
    override fun run() {
        // Name and duration come from two separate last() calls on sessionFlow.
        SdkLog.debug("Session", "Activity duration was updated in the sessionFlow",
            "Session Id" to durationUpdater.sessionManager.sessionIdProvider.sessionId,
            "Session Number" to durationUpdater.sessionManager.sessionIdProvider.sessionNumber,
            "Activity" to durationUpdater.sessionManager.sessionFlow.last().name,
            "Duration" to durationUpdater.sessionManager.sessionFlow.last().duration
        )
    }
}
