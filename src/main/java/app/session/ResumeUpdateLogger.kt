/*
 * Info-logs that the session flow changed after an activity resume, with the session id, number
 * and the whole last flow entry.
 */
package app.session

import io.reactivex.rxjava3.functions.Action
import logger.SdkLog

internal class ResumeUpdateLogger(private val resumeFunction: ActivityResumeFunction) : Action {
    override fun run() {
        SdkLog.info("Session", "SessionFlow was updated due to activity resume",
            "Session Id" to resumeFunction.sessionManager.sessionIdProvider.sessionId,
            "Session Number" to resumeFunction.sessionManager.sessionIdProvider.sessionNumber,
            "Last Activity" to resumeFunction.sessionManager.sessionFlow.last()
        )
    }
}
