/*
 * Info-logs a session end with its id, number and full flow; the Disposable it receives is
 * ignored.
 */
package app.session

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import logger.SdkLog

internal class SessionEndedLogger(private val sessionManager: SessionTracker) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        SdkLog.info("Session", "User session ended",
            "Id" to sessionManager.sessionIdProvider.sessionId,
            "Session Number" to sessionManager.sessionIdProvider.sessionNumber,
            "Flow" to sessionManager.sessionFlow
        )
    }
}
