/*
 * Also clears the recorded activity names and stores the previous session's end time.
 */
package app.session

import device.RandomStringGenerator
import io.reactivex.rxjava3.functions.Action

// Starts a new session: new id, next number, empty flow
internal class SessionRenewer(private val sessionManager: SessionTracker) : Action {
    override fun run() {
        with(sessionManager) {
            sessionFlow.clear()
            sessionIdProvider.sessionId = RandomStringGenerator.generate(16)
            sessionIdProvider.sessionNumber++
            appLifecycleListener.activityNames.clear()
            with(lastSessionHolder) {
                // activityPauseTime, set by SessionPausedAction, is converted to server time to
                // give the previous session's end.
                lastSessionEndTime = timeProvider.shiftToServerTime(activityPauseTime)
            }
        }
    }
}
