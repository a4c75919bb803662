package app.session

import io.reactivex.rxjava3.functions.Action
import logger.SdkLog

internal class ResumeUpdateLogger(private val sessionFlow: ActivityResumeFunction) : Action {
    override fun run() {
        // last() throws on an empty flow, so this must run only after an entry exists.
        SdkLog.info("Session", "SessionFlow was updated due to activity resume",
            "Session Id" to sessionFlow.sessionManager.sessionIdProvider.sessionId,
            "Session Number" to sessionFlow.sessionManager.sessionIdProvider.sessionNumber,
            "Last Activity" to sessionFlow.sessionManager.sessionFlow.last()
        )
    }
}
