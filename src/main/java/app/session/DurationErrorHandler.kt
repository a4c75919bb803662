/*
 * Logs a warning when ending an activity in the session flow fails, tagged with the current
 * session id and number.
 */
package app.session

import io.reactivex.rxjava3.functions.Consumer
import ir.metrix.session.SessionException
import logger.SdkLog

internal class DurationErrorHandler(private val durationUpdater: ActivityDurationUpdater) : Consumer<Throwable> {
    override fun accept(err: Throwable) {
        // Extra key-value pairs are spread in only when the error is a SessionException; any other
        // throwable adds none.
        SdkLog.warn("Session", "Error trying to update activity duration in sessionFlow: ${err.message}",
            "Session Id" to durationUpdater.sessionManager.sessionIdProvider.sessionId,
            "Session Number" to durationUpdater.sessionManager.sessionIdProvider.sessionNumber,
            *((err as? SessionException)?.params ?: emptyArray())
        )
    }
}
