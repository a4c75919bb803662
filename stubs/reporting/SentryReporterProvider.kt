/*
 * Replacement for the analytics library's internals (not served): the provider of the crash reporter.
 */
package reporting

import android.content.Context
import app.crash.SentryReporter
import app.metrix.network.ApiManager
import app.session.SessionData
import dagger.internal.Factory
import device.ApplicationInfoHelper
import device.DeviceInfoHelper
import device.InstallReferrer
import device.KeyValueStorage
import events.EventQueue
import ir.metrix.DeviceIdentifier
import javax.inject.Provider
import scheduling.MetrixGlobals
import scheduling.SdkConfig

internal class SentryReporterProvider(
    private val context: Provider<Context>, private val apiManager: Provider<ApiManager>,
    private val storage: Provider<KeyValueStorage>, private val referrer: Provider<InstallReferrer>,
    private val sessionData: Provider<SessionData>, private val identifier: Provider<DeviceIdentifier>,
    private val queue: Provider<EventQueue>, private val config: Provider<SdkConfig>
) : Factory<SentryReporter> {
    override fun get() = SentryReporter(context.get(), apiManager.get(), ApplicationInfoHelper(context.get()),
        DeviceInfoHelper(context.get()), sessionData.get(), identifier.get(), MetrixGlobals.metrixComponent.getEventStore(), config.get())
}
