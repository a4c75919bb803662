package app.di;

import android.content.Context;
import android.telephony.TelephonyManager;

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
 * Component that builds the object graph once in initialize() and exposes selected parts through
 * getters.
 */
public final class AppComponent implements ComponentHolder {
    /**
     * Field names do not follow their types; for example prefs holds the SdkLifecycle,
     * taskScheduler the ApiManager and rateLimiter the LastSessionHolder.
     */
    public javax.inject.Provider<Context> context;

    public javax.inject.Provider<ApiManager> taskScheduler;

    public javax.inject.Provider<ServerApi> jsonParser;

    public javax.inject.Provider<ReferrerStore> referrerStore;

    public javax.inject.Provider<SdkLifecycle> prefs;

    public javax.inject.Provider<PublisherInfo> publisher;

    public javax.inject.Provider<SdkStorage> database;

    public javax.inject.Provider<RateLimiter> eventStorage;

    public javax.inject.Provider<NetworkMonitor> network;

    public javax.inject.Provider<EventSender> sessionManager;

    public javax.inject.Provider<SessionLifecycleCallbacks> eventSerializer;

    public javax.inject.Provider<Dispatcher> dispatcher;

    public javax.inject.Provider<Connector> connector;

    public javax.inject.Provider<SessionData> eventRouter;

    public javax.inject.Provider<SentryReporter> reporter;

    public javax.inject.Provider<MessageQueue> messageQueue;

    public javax.inject.Provider<EventCourier> messageProcessor;

    public javax.inject.Provider<SessionTracker> eventBuilder;

    public javax.inject.Provider<DeviceIdentifier> deviceIdentifier;

    public javax.inject.Provider<KeyValueStorage> storage;

    public javax.inject.Provider<PostOffice> eventFactory;

    public javax.inject.Provider<EventStore> configStore;

    public javax.inject.Provider<SdkConfig> sdkConfig;

    public javax.inject.Provider<EventQueue> eventQueue;

    public javax.inject.Provider<AppLifecycleTracker> messageSender;

    public javax.inject.Provider<InstallReferrer> installReferrer;

    public javax.inject.Provider<TelephonyManager> telephonyManager;

    public javax.inject.Provider<LastSessionHolder> rateLimiter;

    public javax.inject.Provider<ServerTimeSync> clock;

    public javax.inject.Provider<AttributionFetcher> attributionFetcher;

    /**
     * Every field is assigned during construction, so getters are usable as soon as the
     * constructor returns.
     */
    public AppComponent(AppModule appModuleParam) {
        initialize(appModuleParam);
    }

    public Dispatcher getDispatcher() {
        return dispatcher.get();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam) {
        // Order matters: each provider receives the fields assigned before it, so moving a line
        // above its inputs hands that provider a null field reference.
        this.context = dagger.internal.DoubleCheck.provider(new ContextProvider(appModuleParam));
        this.prefs = dagger.internal.DoubleCheck.provider(new SdkLifecycleProvider(context));
        this.storage = dagger.internal.DoubleCheck.provider(new StorageProvider(context));
        this.network = dagger.internal.DoubleCheck.provider(new NetworkMonitorProvider(storage));
        this.jsonParser = dagger.internal.DoubleCheck.provider(new MoshiProvider(appModuleParam));
        this.database = dagger.internal.DoubleCheck.provider(new DatabaseProvider(jsonParser, context));
        this.configStore = dagger.internal.DoubleCheck.provider(new EventStoreImpl(database));
        this.eventStorage = dagger.internal.DoubleCheck.provider(new RateLimiterImpl(database));
        this.sessionManager = dagger.internal.DoubleCheck.provider(new EventProcessor(network, configStore, eventStorage));
        SdkPreferencesProvider preferencesProvider = new SdkPreferencesProvider(appModuleParam, context);
        this.connector = dagger.internal.DoubleCheck.provider(new ConnectorFactory(preferencesProvider));
        this.eventRouter = dagger.internal.DoubleCheck.provider(new SessionDataFactory(connector, database));
        // Unlike most fields, clock holds the ServerTimeSyncFactory itself rather than its
        // DoubleCheck.provider result; messageProcessor and telephonyManager are assigned the same way.
        this.clock = new ServerTimeSyncFactory(database);
        this.deviceIdentifier = dagger.internal.DoubleCheck.provider(new DeviceIdentifierProvider(prefs, connector, database));
        this.taskScheduler = dagger.internal.DoubleCheck.provider(new ApiManagerImpl(clock, deviceIdentifier, eventStorage));
        this.messageQueue = dagger.internal.DoubleCheck.provider(new MessageQueueImpl(eventRouter, taskScheduler, context, database));
        this.sdkConfig = dagger.internal.DoubleCheck.provider(new SdkConfigProvider(prefs, taskScheduler, database));
        this.eventQueue = dagger.internal.DoubleCheck.provider(new EventQueueImpl(jsonParser, sdkConfig, context));
        // The SystemClock instance is wrapped inline and not stored on the component, so only this
        // PostOffice receives it.
        this.eventFactory = dagger.internal.DoubleCheck.provider(new PostOfficeImpl(eventQueue, dagger.internal.DoubleCheck.provider(TimeUtils.SystemClock.INSTANCE), sdkConfig, taskScheduler, deviceIdentifier, clock, context, prefs, jsonParser));
        this.rateLimiter = dagger.internal.DoubleCheck.provider(new LastSessionHolderFactory(database));
        // EventCourierImpl takes rateLimiter, so LastSessionHolderFactory must be assigned on the
        // line before it.
        this.messageProcessor = new EventCourierImpl(eventFactory, eventRouter, prefs, clock, sdkConfig, configStore, rateLimiter);
        this.messageSender = dagger.internal.DoubleCheck.provider(AppLifecycleModule.Holder.INSTANCE);
        this.dispatcher = dagger.internal.DoubleCheck.provider(new DispatcherImpl(prefs, taskScheduler, messageProcessor, storage, messageSender, database));
        // TelephonyManagerProvider can yield null, so the three providers that take it below must
        // tolerate a missing TelephonyManager.
        this.telephonyManager = new TelephonyManagerProvider(appModuleParam, context);
        this.attributionFetcher = dagger.internal.DoubleCheck.provider(new AttributionFetcherImpl(context, telephonyManager));
        this.installReferrer = dagger.internal.DoubleCheck.provider(new InstallReferrerProvider(context, telephonyManager));
        this.referrerStore = dagger.internal.DoubleCheck.provider(new ReferrerStoreProvider(context));
        this.publisher = dagger.internal.DoubleCheck.provider(new Publisher(context, telephonyManager));
        this.eventBuilder = dagger.internal.DoubleCheck.provider(new SessionTrackerImpl(clock, messageProcessor, sdkConfig, prefs, messageSender, eventRouter, eventFactory, context, rateLimiter, database));
        this.eventSerializer = dagger.internal.DoubleCheck.provider(new ActivityCallbacks(messageSender));
        this.reporter = dagger.internal.DoubleCheck.provider(new SentryReporterProvider(context, taskScheduler, storage, installReferrer, eventRouter, deviceIdentifier, eventQueue, sdkConfig));
    }

    public SentryReporter getReporter() {
        return reporter.get();
    }

    @Override
    public AppInfo createAppInfo() {
        // A fresh ServerTimeSync is built from the database on each call instead of reusing the
        // clock field.
        return new AppInfo(context.get(), prefs.get(), new ServerTimeSync(database.get()), messageQueue.get(), database.get());
    }

    @Override
    public SessionData getEventRouter() {
        return eventRouter.get();
    }

    @Override
    public EventStore getConfigStore() {
        return configStore.get();
    }

    @Override
    public DeviceIdentifier getDeviceIdentifier() {
        return deviceIdentifier.get();
    }
}
