/*
 * Builds and links the providers for the program's shared objects and hands out instances through
 * its getters. The constructor runs initialize, which assigns one Provider field per dependency
 * and passes each factory the provider fields it depends on. Most fields are wrapped in
 * DoubleCheck.provider, which creates the instance on the first get() and returns that same object
 * afterwards. The getters and ComponentHolder overrides call get() on these fields, so the first
 * request for an object also resolves whatever providers its factory reads.
 */
package app.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import app.session.SessionTracker;
import app.session.SessionLifecycleCallbacks;
import app.session.LastSessionHolder;
import app.session.AppLifecycleTracker;
import app.session.SessionData;
import app.session.SessionDataFactory;
import app.session.SessionTrackerImpl;
import app.session.LastSessionHolderFactory;
import app.session.AppLifecycleModule;
import app.session.ActivityCallbacks;
import app.crash.SentryReporter;
import app.metrix.network.ApiManager;

import device.PublisherInfo;
import device.SdkStorage;
import device.DatabaseProvider;
import device.AttributionFetcher;
import device.AttributionFetcherImpl;
import device.InstallReferrerProvider;
import device.InstallReferrer;
import device.Publisher;
import device.ReferrerStore;
import device.ReferrerStoreProvider;
import device.NetworkMonitor;
import device.NetworkMonitorProvider;
import device.KeyValueStorage;
import device.StorageProvider;

import ir.metrix.EventStore;
import ir.metrix.EventStoreImpl;
import ir.metrix.RateLimiter;
import ir.metrix.RateLimiterImpl;
import ir.metrix.EventSender;
import ir.metrix.EventProcessor;
import ir.metrix.DeviceIdentifier;
import ir.metrix.DeviceIdentifierProvider;
import ir.metrix.MessageQueue;
import ir.metrix.MessageQueueImpl;
import ir.metrix.AppInfo;
import ir.metrix.Dispatcher;
import ir.metrix.DispatcherImpl;

import scheduling.SdkLifecycle;
import scheduling.ServerApi;
import scheduling.ServerTimeSync;
import scheduling.ServerTimeSyncFactory;
import scheduling.Connector;
import scheduling.ConnectorFactory;
import scheduling.SdkConfig;
import scheduling.SdkConfigProvider;
import scheduling.SdkLifecycleProvider;

import events.EventQueue;
import events.EventQueueImpl;
import events.PostOffice;
import events.PostOfficeImpl;
import events.EventCourier;
import events.EventCourierImpl;
import events.TimeUtils;

import app.network.ApiManagerImpl;

import reporting.SentryReporterProvider;

/**
 * As a ComponentHolder it exposes session data, the event store, the device identifier and new
 * AppInfo objects, and getDispatcher and getReporter add two more entry points.
 */
public final class AppComponent implements ComponentHolder {
    /**
     * The Provider fields are public and non-final and stay null until initialize assigns them,
     * which the constructor does before returning.
     */
    public Provider<Context> context;

    public Provider<ApiManager> apiManager;

    public Provider<ServerApi> serverApi;

    public Provider<ReferrerStore> referrerStore;

    public Provider<SdkLifecycle> sdkLifecycle;

    public Provider<PublisherInfo> publisher;

    public Provider<SdkStorage> sdkStorage;

    public Provider<RateLimiter> rateLimiter;

    public Provider<NetworkMonitor> network;

    public Provider<EventSender> eventSender;

    public Provider<SessionLifecycleCallbacks> sessionLifecycleCallbacks;

    public Provider<Dispatcher> dispatcher;

    public Provider<Connector> connector;

    public Provider<SessionData> sessionData;

    public Provider<SentryReporter> reporter;

    public Provider<MessageQueue> messageQueue;

    public Provider<EventCourier> eventCourier;

    public Provider<SessionTracker> sessionTracker;

    public Provider<DeviceIdentifier> deviceIdentifier;

    public Provider<KeyValueStorage> storage;

    public Provider<PostOffice> postOffice;

    public Provider<EventStore> eventStore;

    public Provider<SdkConfig> sdkConfig;

    public Provider<EventQueue> eventQueue;

    public Provider<AppLifecycleTracker> appLifecycleTracker;

    public Provider<InstallReferrer> installReferrer;

    public Provider<TelephonyManager> telephonyManager;

    public Provider<LastSessionHolder> lastSessionHolder;

    public Provider<ServerTimeSync> serverTimeSync;

    public Provider<AttributionFetcher> attributionFetcher;

    public AppComponent(AppModule appModuleParam) {
        initialize(appModuleParam);
    }

    /**
     * Because DoubleCheck memoizes the provider, every call after the first returns the same
     * Dispatcher.
     */
    public Dispatcher getDispatcher() {
        return dispatcher.get();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam) {
        // Context is assigned first because most factories below read it.
        this.context = DoubleCheck.provider(new ContextProvider(appModuleParam));
        this.sdkLifecycle = DoubleCheck.provider(new SdkLifecycleProvider(context));
        this.storage = DoubleCheck.provider(new StorageProvider(context));
        this.network = DoubleCheck.provider(new NetworkMonitorProvider(storage));
        // Wrapping serverApi means the Moshi setup in MoshiProvider runs once per component,
        // however many dependents call get().
        this.serverApi = DoubleCheck.provider(new MoshiProvider(appModuleParam));
        this.sdkStorage = DoubleCheck.provider(new DatabaseProvider(serverApi, context));
        this.eventStore = DoubleCheck.provider(new EventStoreImpl(sdkStorage));
        this.rateLimiter = DoubleCheck.provider(new RateLimiterImpl(sdkStorage));
        this.eventSender = DoubleCheck.provider(new EventProcessor(network, eventStore, rateLimiter));
        // The preferences factory is kept as a local and is not memoized here; only
        // ConnectorFactory receives it.
        SdkPreferencesProvider preferencesProvider = new SdkPreferencesProvider(appModuleParam, context);
        this.connector = DoubleCheck.provider(new ConnectorFactory(preferencesProvider));
        this.sessionData = DoubleCheck.provider(new SessionDataFactory(connector, sdkStorage));
        // Unlike most fields, serverTimeSync holds the ServerTimeSyncFactory itself rather than its
        // DoubleCheck.provider result; eventCourier and telephonyManager are assigned the same way.
        this.serverTimeSync = new ServerTimeSyncFactory(sdkStorage);
        this.deviceIdentifier = DoubleCheck.provider(new DeviceIdentifierProvider(sdkLifecycle, connector, sdkStorage));
        this.apiManager = DoubleCheck.provider(new ApiManagerImpl(serverTimeSync, deviceIdentifier, rateLimiter));
        this.messageQueue = DoubleCheck.provider(new MessageQueueImpl(sessionData, apiManager, context, sdkStorage));
        this.sdkConfig = DoubleCheck.provider(new SdkConfigProvider(sdkLifecycle, apiManager, sdkStorage));
        this.eventQueue = DoubleCheck.provider(new EventQueueImpl(serverApi, sdkConfig, context));
        // The system clock factory has no field of its own, so its memoizing wrapper is created
        // inline for PostOfficeImpl only.
        this.postOffice = DoubleCheck.provider(new PostOfficeImpl(eventQueue, DoubleCheck.provider(TimeUtils.SystemClock.INSTANCE), sdkConfig, apiManager, deviceIdentifier, serverTimeSync, context, sdkLifecycle, serverApi));
        this.lastSessionHolder = DoubleCheck.provider(new LastSessionHolderFactory(sdkStorage));
        // EventCourierImpl takes lastSessionHolder, so LastSessionHolderFactory must be assigned on
        // the line before it.
        this.eventCourier = new EventCourierImpl(postOffice, sessionData, sdkLifecycle, serverTimeSync, sdkConfig, eventStore, lastSessionHolder);
        // The shared Holder.INSTANCE factory is wrapped so this component keeps one
        // AppLifecycleTracker, which dispatcher, sessionTracker and sessionLifecycleCallbacks all
        // receive through this field.
        this.appLifecycleTracker = DoubleCheck.provider(AppLifecycleModule.Holder.INSTANCE);
        this.dispatcher = DoubleCheck.provider(new DispatcherImpl(sdkLifecycle, apiManager, eventCourier, storage, appLifecycleTracker, sdkStorage));
        // Because this field is not memoized, each get() on it runs TelephonyManagerProvider
        // again, which looks up the system service afresh and may yield null.
        this.telephonyManager = new TelephonyManagerProvider(appModuleParam, context);
        this.attributionFetcher = DoubleCheck.provider(new AttributionFetcherImpl(context, telephonyManager));
        this.installReferrer = DoubleCheck.provider(new InstallReferrerProvider(context, telephonyManager));
        this.referrerStore = DoubleCheck.provider(new ReferrerStoreProvider(context));
        this.publisher = DoubleCheck.provider(new Publisher(context, telephonyManager));
        this.sessionTracker = DoubleCheck.provider(new SessionTrackerImpl(serverTimeSync, eventCourier, sdkConfig, sdkLifecycle, appLifecycleTracker, sessionData, postOffice, context, lastSessionHolder, sdkStorage));
        this.sessionLifecycleCallbacks = DoubleCheck.provider(new ActivityCallbacks(appLifecycleTracker));
        this.reporter = DoubleCheck.provider(new SentryReporterProvider(context, apiManager, storage, installReferrer, sessionData, deviceIdentifier, eventQueue, sdkConfig));
    }

    /**
     * Returns the memoized reporter; on the first call SentryReporterProvider creates it from
     * eight dependency providers.
     */
    public SentryReporter getReporter() {
        return reporter.get();
    }

    @Override
    public AppInfo createAppInfo() {
        // A fresh ServerTimeSync is built from the storage on each call instead of reusing the
        // serverTimeSync field.
        return new AppInfo(context.get(), sdkLifecycle.get(), new ServerTimeSync(sdkStorage.get()), messageQueue.get(), sdkStorage.get());
    }

    @Override
    public SessionData getSessionData() {
        return sessionData.get();
    }

    @Override
    public EventStore getEventStore() {
        return eventStore.get();
    }

    @Override
    public DeviceIdentifier getDeviceIdentifier() {
        return deviceIdentifier.get();
    }
}
