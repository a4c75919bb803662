/*
 * Replacement for the analytics library's internals (not served): how events travel: the post office collects
 * each event into the store and the queue, sending at once an event that must go now; the courier
 * builds the session events; the queue sends its events with the device's stamps.
 */
package events

import android.content.Context
import app.metrix.network.ApiManager
import app.session.LastSessionHolder
import app.session.SessionData
import app.stamp.AppInfoStamp
import app.stamp.AttributionStamp
import app.stamp.ConnectionInfoStamp
import app.stamp.DeviceInfoStamp
import dagger.internal.Factory
import device.IdGenerator
import device.StorageFlow
import device.Time
import engagement.EngagementEvent
import ir.metrix.DeviceIdentifier
import ir.metrix.EventStore
import ir.metrix.messaging.EventType
import ir.metrix.messaging.SendPriority
import ir.metrix.messaging.SessionStopEvent
import ir.metrix.session.SessionActivity
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import logger.SdkLog
import scheduling.SdkConfig
import scheduling.SdkLifecycle
import scheduling.ServerApi
import scheduling.ServerTimeSync
import scheduling.subscribeWithErrorLog

internal abstract class Event {
    abstract val type: EventType
    abstract val id: String
    abstract val time: Time
    abstract val sendPriority: SendPriority
}

internal abstract class ParcelEvent {
    abstract val type: EventType
    abstract val id: String
    abstract val time: Time
}

internal object TimeUtils {
    object SystemClock : Factory<SystemClock> {
        override fun get() = this

        fun now() = Time(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
    }
}

/** Events waiting to be sent; send posts them, with the stamps, in one engagement event. */
internal class EventQueue(private val config: SdkConfig) {
    private val pending = mutableListOf<Event>()

    @Synchronized
    fun add(event: Event) {
        pending.add(event)
    }

    @Synchronized
    fun send(apiManager: ApiManager, userId: String) {
        if (pending.isEmpty()) return
        val body = EngagementEvent(pending.toList(),
            listOf(DeviceInfoStamp(), AppInfoStamp(), ConnectionInfoStamp(), AttributionStamp()).associateBy { it.stampType.stampName })
        pending.clear()
        apiManager.api.sendEngagementEvent(config.config.apiKey, userId, "android", "1.1.3", body)
            .ignoreElement().subscribeWithErrorLog("Event")
    }
}

internal class EventQueueImpl(private val serverApi: Provider<ServerApi>, private val config: Provider<SdkConfig>,
                     private val context: Provider<Context>) : Factory<EventQueue> {
    override fun get() = EventQueue(config.get())
}

internal class PostOffice(private val store: EventStore, private val queue: EventQueue, private val apiManager: ApiManager,
                 private val identifier: DeviceIdentifier) {
    fun collectEvent(event: Event) {
        SdkLog.debug("Event", "Event collected", "type" to event.type, "priority" to event.sendPriority)
        store.events.add(event)
        queue.add(event)
        if (event.sendPriority == SendPriority.IMMEDIATE) {
            queue.send(apiManager, identifier.userId())
        }
    }
}

internal class PostOfficeImpl(private val queue: Provider<EventQueue>, private val clock: Provider<TimeUtils.SystemClock>,
                     private val config: Provider<SdkConfig>, private val apiManager: Provider<ApiManager>,
                     private val identifier: Provider<DeviceIdentifier>, private val serverTime: Provider<ServerTimeSync>,
                     private val context: Provider<Context>, private val lifecycle: Provider<SdkLifecycle>,
                     private val serverApi: Provider<ServerApi>) : Factory<PostOffice> {
    override fun get() = PostOffice(scheduling.MetrixGlobals.metrixComponent.getEventStore(), queue.get(), apiManager.get(), identifier.get())
}

internal class EventCourier(val postOffice: PostOffice, val sessionIdProvider: SessionData, val timeProvider: ServerTimeSync) {
    /** The stop event of the session: its screens in order and their summed time, at the pause's time. */
    fun sendSessionStopEvent(flow: StorageFlow<SessionActivity>, pauseTime: Time) {
        val activities = flow.toList()
        postOffice.collectEvent(
            SessionStopEvent(
                EventType.SESSION_STOP, IdGenerator.generateId(12), sessionIdProvider.sessionId, sessionIdProvider.sessionNumber,
                timeProvider.shiftToServerTime(pauseTime), SendPriority.IMMEDIATE,
                activities.map { it.name }, activities.sumOf { it.duration }
            )
        )
    }
}

internal class EventCourierImpl(private val postOffice: Provider<PostOffice>, private val sessionData: Provider<SessionData>,
                       private val lifecycle: Provider<SdkLifecycle>, private val serverTime: Provider<ServerTimeSync>,
                       private val config: Provider<SdkConfig>, private val store: Provider<EventStore>,
                       private val lastSession: Provider<LastSessionHolder>) : Factory<EventCourier> {
    override fun get() = EventCourier(postOffice.get(), sessionData.get(), serverTime.get())
}
