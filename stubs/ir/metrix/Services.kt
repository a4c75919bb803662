/*
 * Replacement for the analytics library's internals (not served): the services AppComponent builds, with their
 * providers. Services that only hand on what they hold are plain.
 */
package ir.metrix

import android.content.Context
import app.metrix.network.ApiManager
import app.session.SessionData
import dagger.internal.Factory
import device.NetworkMonitor
import device.RandomStringGenerator
import device.SdkStorage
import javax.inject.Provider
import scheduling.Connector
import scheduling.MetrixGlobals
import scheduling.SdkLifecycle
import scheduling.ServerTimeSync
import events.EventCourier
import io.reactivex.rxjava3.core.Completable
import scheduling.subscribeWithErrorLog
import device.KeyValueStorage
import app.session.AppLifecycleTracker

internal class AppInfo(val context: Context, val sdkLifecycle: SdkLifecycle, val serverTimeSync: ServerTimeSync,
              val messageQueue: MessageQueue, val storage: SdkStorage)

internal data class AttributionData(val source: String? = null, val campaign: String? = null, val adSet: String? = null, val ad: String? = null)

internal class Authentication

internal interface UserInfoHolder {
    fun userId(): String
}

/** This install's user id, made once and kept. */
internal class DeviceIdentifier(storage: SdkStorage) : UserInfoHolder {
    private var id: String by storage.stringProperty("user_id", RandomStringGenerator.generate(32))

    override fun userId(): String = id
}

internal class DeviceIdentifierProvider(private val lifecycle: Provider<SdkLifecycle>, private val connector: Provider<Connector>,
                               private val storage: Provider<SdkStorage>) : Factory<DeviceIdentifier> {
    override fun get() = DeviceIdentifier(storage.get())
}

/**
 * Hands out the attribution the server gave this install (none yet until it answers). Once the library is ready
 * it asks the server for this install's attribution and keeps the answer.
 */
internal class Dispatcher(storage: SdkStorage, lifecycle: SdkLifecycle, apiManager: Provider<ApiManager>) {
    private var attribution: AttributionData by storage.storedObject("attribution", AttributionData(), AttributionData::class.java)

    init {
        lifecycle.whenReady().andThen(Completable.defer {
            val manager = apiManager.get()
            manager.api.fetchAttributionInfo(MetrixGlobals.appId, manager.userInfoHolder.userId())
                .doOnSuccess { attribution = it }.ignoreElement()
        }).subscribeWithErrorLog("Attribution")
    }

    fun attributionData(): AttributionData = attribution
}

internal class DispatcherImpl(private val lifecycle: Provider<SdkLifecycle>, private val apiManager: Provider<ApiManager>,
                     private val courier: Provider<EventCourier>, private val keyValues: Provider<KeyValueStorage>,
                     private val appLifecycle: Provider<AppLifecycleTracker>, private val storage: Provider<SdkStorage>) : Factory<Dispatcher> {
    override fun get() = Dispatcher(storage.get(), lifecycle.get(), apiManager)
}

/** The events collected in this run, and the gate that collects a value. */
internal class EventStore {
    val events: MutableList<events.Event> = java.util.Collections.synchronizedList(mutableListOf())

    /** The value of block, or null when it fails. */
    fun <T> resolve(block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        null
    }
}

internal class EventStoreImpl(private val storage: Provider<SdkStorage>) : Factory<EventStore> {
    override fun get() = EventStore()
}

internal class RateLimiter(val storage: SdkStorage)

internal class RateLimiterImpl(private val storage: Provider<SdkStorage>) : Factory<RateLimiter> {
    override fun get() = RateLimiter(storage.get())
}

internal class EventSender(val network: NetworkMonitor, val store: EventStore, val rateLimiter: RateLimiter)

internal class EventProcessor(private val network: Provider<NetworkMonitor>, private val store: Provider<EventStore>,
                     private val rateLimiter: Provider<RateLimiter>) : Factory<EventSender> {
    override fun get() = EventSender(network.get(), store.get(), rateLimiter.get())
}

internal class MessageQueue(val sessionData: SessionData, val apiManager: ApiManager)

internal class MessageQueueImpl(private val sessionData: Provider<SessionData>, private val apiManager: Provider<ApiManager>,
                       private val context: Provider<Context>, private val storage: Provider<SdkStorage>) : Factory<MessageQueue> {
    override fun get() = MessageQueue(sessionData.get(), apiManager.get())
}

/** The library's public face; this build has none beyond this class. */
internal class MetrixHelper
