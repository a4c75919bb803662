/*
 * Error-logs a failed session-flow update on activity resume, passing the throwable along with the
 * session id and number.
 */
package app.session

import io.reactivex.rxjava3.functions.Consumer
import ir.metrix.session.SessionException
import logger.SdkLog

internal class ResumeErrorHandler(private val resumeFunction: ActivityResumeFunction) : Consumer<Throwable> {
    override fun accept(err: Throwable?) {
        // A SessionException's params are spread in as extra fields; other errors add none.
        SdkLog.error("Session", "Error trying to update session flow on activity resume", err,
            "Session Id" to resumeFunction.sessionManager.sessionIdProvider.sessionId,
            "Session Number" to resumeFunction.sessionManager.sessionIdProvider.sessionNumber,
            *((err as? SessionException)?.params ?: emptyArray())
        )
    }
}
