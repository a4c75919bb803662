/*
 * Replacement for the analytics library's internals (not served): the session part's providers that
 * AppComponent builds. The tracker's provider also joins its streams: resumes and pauses of
 * activities update the session, a pause schedules the session-end check and a resume cancels it.
 */
package app.session

import android.content.Context
import dagger.internal.Factory
import device.SdkStorage
import events.EventCourier
import events.PostOffice
import javax.inject.Provider
import scheduling.Connector
import scheduling.SdkConfig
import scheduling.SdkLifecycle
import scheduling.ServerTimeSync
import scheduling.cpuScheduler
import scheduling.subscribeWithErrorLog

internal class AppLifecycleModule {
    object Holder : Factory<AppLifecycleTracker> {
        override fun get() = AppLifecycleTracker()
    }
}

internal class ActivityCallbacks(private val tracker: Provider<AppLifecycleTracker>) : Factory<SessionLifecycleCallbacks> {
    override fun get() = SessionLifecycleCallbacks(tracker.get())
}

internal class LastSessionHolderFactory(private val storage: Provider<SdkStorage>) : Factory<LastSessionHolder> {
    override fun get() = LastSessionHolder(storage.get())
}

internal class SessionDataFactory(private val connector: Provider<Connector>, private val storage: Provider<SdkStorage>) :
    Factory<SessionData> {
    override fun get() = SessionData(connector.get().legacySupport, storage.get())
}

internal class SessionTrackerImpl(
    private val serverTime: Provider<ServerTimeSync>, private val courier: Provider<EventCourier>,
    private val config: Provider<SdkConfig>, private val lifecycle: Provider<SdkLifecycle>,
    private val appLifecycle: Provider<AppLifecycleTracker>, private val sessionData: Provider<SessionData>,
    private val postOffice: Provider<PostOffice>, private val context: Provider<Context>,
    private val lastSession: Provider<LastSessionHolder>, private val storage: Provider<SdkStorage>
) : Factory<SessionTracker> {
    override fun get(): SessionTracker {
        val tracker = SessionTracker(serverTime.get(), courier.get(), config.get(), lifecycle.get(), appLifecycle.get(),
            sessionData.get(), postOffice.get(), context.get(), lastSession.get(), storage.get())
        tracker.appLifecycleListener.resumedActivityNames.observeOn(cpuScheduler)
            .map(ActivityResumeFunction(tracker)).subscribeWithErrorLog("Session")
        tracker.appLifecycleListener.pausedActivityNames.observeOn(cpuScheduler)
            .map(ActivityDurationUpdater(tracker)).subscribeWithErrorLog("Session")
        tracker.sessionStateSubject.filter(IsFalsePredicate).subscribe(SessionEndScheduler(tracker))
        tracker.sessionStateSubject.filter(IsTruePredicate).subscribe(SessionEndListener<Boolean>(tracker))
        return tracker
    }
}
