/*
 * Replacement for the analytics library's internals (not served): the device part's services and the providers
 * that AppComponent builds; services that only hand on what they hold.
 */
package device

import android.content.Context
import android.telephony.TelephonyManager
import dagger.internal.Factory
import javax.inject.Provider
import scheduling.ServerApi

class SdkPreferences(context: Context, name: String) {
    val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

internal class DatabaseProvider(private val serverApi: Provider<ServerApi>, private val context: Provider<Context>) : Factory<SdkStorage> {
    override fun get() = SdkStorage(serverApi.get().moshi, context.get())
}

class KeyValueStorage(val context: Context)

class StorageProvider(private val context: Provider<Context>) : Factory<KeyValueStorage> {
    override fun get() = KeyValueStorage(context.get())
}

class NetworkMonitor(val storage: KeyValueStorage)

class NetworkMonitorProvider(private val storage: Provider<KeyValueStorage>) : Factory<NetworkMonitor> {
    override fun get() = NetworkMonitor(storage.get())
}

class PublisherInfo(val context: Context, val telephonyManager: TelephonyManager?)

class Publisher(private val context: Provider<Context>, private val telephony: Provider<TelephonyManager>) : Factory<PublisherInfo> {
    override fun get() = PublisherInfo(context.get(), telephony.get())
}

class AttributionFetcher(val context: Context)

class AttributionFetcherImpl(private val context: Provider<Context>, private val telephony: Provider<TelephonyManager>) : Factory<AttributionFetcher> {
    override fun get() = AttributionFetcher(context.get())
}

class InstallReferrer(val context: Context)

class InstallReferrerProvider(private val context: Provider<Context>, private val telephony: Provider<TelephonyManager>) : Factory<InstallReferrer> {
    override fun get() = InstallReferrer(context.get())
}

class ReferrerStore(val context: Context)

class ReferrerStoreProvider(private val context: Provider<Context>) : Factory<ReferrerStore> {
    override fun get() = ReferrerStore(context.get())
}
