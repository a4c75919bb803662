/*
 * Replacement for the analytics library's internals (not served): the providers of the scheduling part that
 * AppComponent builds.
 */
package scheduling

import android.content.Context
import app.metrix.network.ApiManager
import dagger.internal.Factory
import device.SdkPreferences
import device.SdkStorage
import javax.inject.Provider

internal class SdkLifecycleProvider(private val context: Provider<Context>) : Factory<SdkLifecycle> {
    override fun get() = SdkLifecycle()
}

/** The settings, with the API key from the setting analytics.apiKey. */
internal class SdkConfigProvider(
    private val lifecycle: Provider<SdkLifecycle>,
    private val apiManager: Provider<ApiManager>,
    private val storage: Provider<SdkStorage>
) : Factory<SdkConfig> {
    override fun get() = SdkConfig(System.getProperty("analytics.apiKey", ""))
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
