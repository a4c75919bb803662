/*
 * Marks the session uninitialized, stores currentDelay as the pause time, then emits false on the
 * session state subject.
 */
package app.session

import io.reactivex.rxjava3.functions.Action
import scheduling.currentDelay

internal class SessionPausedAction(private val durationUpdater: ActivityDurationUpdater) : Action {
    override fun run() {
        with(durationUpdater.sessionManager) {
            SessionFlags.sessionInitialized = false
            activityPauseTime = currentDelay
            sessionStateSubject.accept(false)
        }
    }
}
