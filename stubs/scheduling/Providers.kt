/*
 * Replacement for the analytics library's internals (not served): the providers of the scheduling part that
 * AppComponent builds.
 */
package scheduling

import android.content.Context
import app.metrix.network.ApiManager
import app.metrix.network.ConfigListener
import io.reactivex.rxjava3.core.Completable
import dagger.internal.Factory
import device.SdkPreferences
import device.SdkStorage
import javax.inject.Provider

internal class SdkLifecycleProvider(private val context: Provider<Context>) : Factory<SdkLifecycle> {
    override fun get() = SdkLifecycle()
}

/**
 * The settings, with the API key from the setting analytics.apiKey. Once the library is ready the
 * SDK config is fetched, and its server time updates the difference to this device's clock.
 */
internal class SdkConfigProvider(
    private val lifecycle: Provider<SdkLifecycle>,
    private val apiManager: Provider<ApiManager>,
    private val storage: Provider<SdkStorage>
) : Factory<SdkConfig> {
    override fun get(): SdkConfig {
        lifecycle.get().whenReady().andThen(Completable.defer {
            val manager = apiManager.get()
            manager.api.fetchSdkConfig(MetrixGlobals.appId).doOnSuccess(ConfigListener(manager)).ignoreElement()
        }).subscribeWithErrorLog("Config")
        return SdkConfig(System.getProperty("analytics.apiKey", ""))
    }
}

internal class ServerTimeSyncFactory(private val storage: Provider<SdkStorage>) : Factory<ServerTimeSync> {
    override fun get() = ServerTimeSync(storage.get())
}

/** The link to the preferences of older versions of the library. */
internal class LegacySupport(val preferences: SdkPreferences)

internal class Connector(val legacySupport: LegacySupport)

internal class ConnectorFactory(private val preferences: Provider<SdkPreferences>) : Factory<Connector> {
    override fun get() = Connector(LegacySupport(preferences.get()))
}
