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
    public o9.a_2<Context> context;

    public o9.a_2<ApiManager> taskScheduler;

    public o9.a_2<ServerApi> jsonParser;

    public o9.a_2<ReferrerStore> referrerStore;

    public o9.a_2<SdkLifecycle> prefs;

    public o9.a_2<PublisherInfo> publisher;

    public o9.a_2<SdkStorage> database;

    public o9.a_2<RateLimiter> eventStorage;

    public o9.a_2<NetworkMonitor> network;

    public o9.a_2<EventSender> sessionManager;

    public o9.a_2<SessionLifecycleCallbacks> eventSerializer;

    public o9.a_2<Dispatcher> dispatcher;

    public o9.a_2<Connector> connector;

    public o9.a_2<SessionData> eventRouter;

    public o9.a_2<SentryReporter> reporter;

    public o9.a_2<MessageQueue> messageQueue;

    public o9.a_2<EventCourier> messageProcessor;

    public o9.a_2<SessionTracker> eventBuilder;

    public o9.a_2<DeviceIdentifier> deviceIdentifier;

    public o9.a_2<KeyValueStorage> storage;

    public o9.a_2<PostOffice> eventFactory;

    public o9.a_2<EventStore> configStore;

    public o9.a_2<SdkConfig> sdkConfig;

    public o9.a_2<EventQueue> eventQueue;

    public o9.a_2<AppLifecycleTracker> messageSender;

    public o9.a_2<InstallReferrer> installReferrer;

    public o9.a_2<TelephonyManager> telephonyManager;

    public o9.a_2<LastSessionHolder> rateLimiter;

    public o9.a_2<ServerTimeSync> clock;

    public o9.a_2<AttributionFetcher> attributionFetcher;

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
        this.context = y7.a_2.a(new ContextProvider(appModuleParam));
        this.prefs = y7.a_2.a(new SdkLifecycleProvider(context));
        this.storage = y7.a_2.a(new StorageProvider(context));
        this.network = y7.a_2.a(new NetworkMonitorProvider(storage));
        this.jsonParser = y7.a_2.a(new MoshiProvider(appModuleParam));
        this.database = y7.a_2.a(new DatabaseProvider(jsonParser, context));
        this.configStore = y7.a_2.a(new EventStoreImpl(database));
        this.eventStorage = y7.a_2.a(new RateLimiterImpl(database));
        this.sessionManager = y7.a_2.a(new EventProcessor(network, configStore, eventStorage));
        SdkPreferencesProvider preferencesProvider = new SdkPreferencesProvider(appModuleParam, context);
        this.connector = y7.a_2.a(new ConnectorFactory(preferencesProvider));
        this.eventRouter = y7.a_2.a(new SessionDataFactory(connector, database));
        // Unlike most fields, clock holds the ServerTimeSyncFactory itself rather than its
        // y7.a_2.a result; messageProcessor and telephonyManager are assigned the same way.
        this.clock = new ServerTimeSyncFactory(database);
        this.deviceIdentifier = y7.a_2.a(new DeviceIdentifierProvider(prefs, connector, database));
        this.taskScheduler = y7.a_2.a(new ApiManagerImpl(clock, deviceIdentifier, eventStorage));
        this.messageQueue = y7.a_2.a(new MessageQueueImpl(eventRouter, taskScheduler, context, database));
        this.sdkConfig = y7.a_2.a(new SdkConfigProvider(prefs, taskScheduler, database));
        this.eventQueue = y7.a_2.a(new EventQueueImpl(jsonParser, sdkConfig, context));
        // The SystemClock instance is wrapped inline and not stored on the component, so only this
        // PostOffice receives it.
        this.eventFactory = y7.a_2.a(new PostOfficeImpl(eventQueue, y7.a_2.a(TimeUtils.SystemClock.INSTANCE), sdkConfig, taskScheduler, deviceIdentifier, clock, context, prefs, jsonParser));
        this.rateLimiter = y7.a_2.a(new LastSessionHolderFactory(database));
        // EventCourierImpl takes rateLimiter, so LastSessionHolderFactory must be assigned on the
        // line before it.
        this.messageProcessor = new EventCourierImpl(eventFactory, eventRouter, prefs, clock, sdkConfig, configStore, rateLimiter);
        this.messageSender = y7.a_2.a(AppLifecycleModule.Holder.INSTANCE);
        this.dispatcher = y7.a_2.a(new DispatcherImpl(prefs, taskScheduler, messageProcessor, storage, messageSender, database));
        // TelephonyManagerProvider can yield null, so the three providers that take it below must
        // tolerate a missing TelephonyManager.
        this.telephonyManager = new TelephonyManagerProvider(appModuleParam, context);
        this.attributionFetcher = y7.a_2.a(new AttributionFetcherImpl(context, telephonyManager));
        this.installReferrer = y7.a_2.a(new InstallReferrerProvider(context, telephonyManager));
        this.referrerStore = y7.a_2.a(new ReferrerStoreProvider(context));
        this.publisher = y7.a_2.a(new Publisher(context, telephonyManager));
        this.eventBuilder = y7.a_2.a(new SessionTrackerImpl(clock, messageProcessor, sdkConfig, prefs, messageSender, eventRouter, eventFactory, context, rateLimiter, database));
        this.eventSerializer = y7.a_2.a(new ActivityCallbacks(messageSender));
        this.reporter = y7.a_2.a(new SentryReporterProvider(context, taskScheduler, storage, installReferrer, eventRouter, deviceIdentifier, eventQueue, sdkConfig));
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
