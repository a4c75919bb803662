package app.session

import io.reactivex.rxjava3.functions.Action
import logger.SdkLog

internal class DurationUpdateLogger(private val sessionFlow: ActivityDurationUpdater) : Action {
    override fun run() {
        // Assumes a non-empty flow, since last() throws otherwise; reports the last entry's name
        // and duration.
        SdkLog.debug("Session", "Activity duration was updated in the sessionFlow",
            "Session Id" to sessionFlow.sessionManager.sessionIdProvider.sessionId,
            "Session Number" to sessionFlow.sessionManager.sessionIdProvider.sessionNumber,
            "Activity" to sessionFlow.sessionManager.sessionFlow.last().name,
            "Duration" to sessionFlow.sessionManager.sessionFlow.last().duration
        )
    }
}
