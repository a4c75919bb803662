/*
 * Sends a session stop event with the tracker's session flow and stored pause time.
 */
package app.session

import java.util.concurrent.Callable

internal class SessionEndCallable(private val session: SessionTracker) :
    Callable<Unit> {
    override fun call() {
        session.eventCourier.sendSessionStopEvent(session.sessionFlow, session.activityPauseTime)
    }
}
