/*
 * Records one resumed activity in the tracker's session flow, branching on the flow's state. An
 * empty flow starts a session: the activity is added and a start event is queued, with immediate
 * priority for the first session only. A different last activity gets a new entry appended. When
 * the last activity is the same, only its end time is refreshed and the flow saved.
 */
package app.session

import device.IdGenerator
import ir.metrix.messaging.EventType
import ir.metrix.messaging.SendPriority
import ir.metrix.messaging.SessionStartEvent
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Completable

internal class SessionStartCallable(private val sessionTracker: SessionTracker, private val activityName: String) : Callable<Any> {
    override fun call(): Any? = when {
        sessionTracker.sessionFlow.isEmpty() -> {
            sessionTracker.addActivity(activityName)
            val eventCourier = sessionTracker.eventCourier
            val isFirstSession = sessionTracker.firstSession
            eventCourier.postOffice.collectEvent(
                SessionStartEvent(
                    EventType.SESSION_START,
                    IdGenerator.generateId(12),
                    eventCourier.sessionIdProvider.sessionId,
                    eventCourier.sessionIdProvider.sessionNumber,
                    eventCourier.timeProvider.currentServerTime(),
                    if (isFirstSession) SendPriority.IMMEDIATE else SendPriority.WHENEVER
                )
            )
            // Cleared after the first start, so later session starts go out with WHENEVER
            // priority.
            sessionTracker.firstSession = false
            Unit
        }
        sessionTracker.sessionFlow.last().name != activityName -> {
            sessionTracker.addActivity(activityName)
        }
        sessionTracker.sessionFlow.last().name == activityName -> {
            val lastActivity = sessionTracker.sessionFlow.last()
            lastActivity.endTime = sessionTracker.timeProvider.currentServerTime()
            sessionTracker.sessionFlow.save()
            Unit
        }
        else -> Completable.complete()
    }
}
