/*
 * Acts as a process-wide registry of ad service objects. A single instance is built when the class
 * is first initialized, and each static one-letter accessor returns one of its final fields. The
 * no-argument constructor creates a default for every dependency and passes them in a fixed order
 * to the private constructor, which stores them. Because the fields are final and the instance is
 * created during class initialization, callers get the same objects on every call for the life of
 * the class loader.
 */
package app.ads;

import android.os.Build;

import com.google.android.gms.ads.internal.util.d0_2;
import com.google.android.gms.ads.internal.util.l0_2;
import com.google.android.gms.ads.internal.util.y_2;
import com.google.android.gms.internal.ads.at2;
import com.google.android.gms.internal.ads.bb_2;
import com.google.android.gms.internal.ads.do_;
import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.gs2;
import com.google.android.gms.internal.ads.i9_2;
import com.google.android.gms.internal.ads.io_2;
import com.google.android.gms.internal.ads.ir_2;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.pm;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.wf;
import com.google.android.gms.internal.ads.wq2;

import adhelpers.ChoiceViewHolder;
import adhelpers.SessionIdProvider;

import adstorage.LocalStore;
import adstorage.Storage;

public final class AdServices {
    /**
     * Created eagerly in the static initializer, which the JVM runs once under its
     * class-initialization lock, so every accessor sees a fully built instance without extra
     * synchronization. In the code here, only this declaration assigns it.
     */
    private static AdServices instance = new AdServices();
    private final adhelpers.RequestHelper requestHelper;
    private final adhelpers.ConfigStore configStore;
    private final d0_2 utilHelper;
    private final ss signalSource;
    private final l0_2 platformInfo;
    private final wq2 messageQueue;
    private final pm policyHelper;
    private final adstorage.CacheManager cacheManager;
    private final gs2 gsService;
    private final adclient.ClientInfo clientInfo;
    private final com.google.android.gms.ads.internal.c_2 adsCore;
    private final com.google.android.gms.internal.ads.l0_2 adsLoader;
    private final com.google.android.gms.ads.internal.util.c_2 threadHelper;
    private final fi eventBus;
    private final do_ auditLog;
    private final bb_2 networkClient;
    private final Storage storage;
    private final SessionIdProvider taskRunner;
    private final ChoiceViewHolder memoryMonitor;
    private final gc frameTracker;
    private final LocalStore localStore;
    private final wf webPolicy;
    private final at2 sessionManager;
    private final jl appStateTracker;
    private final y_2 timeHelper;
    private final ir_2 logger;
    private final io_2 stats;

    /**
     * Protected rather than private, so a subclass can build the registry. It fills each slot with
     * a fresh object, except the platform info and the client info, which come from static factory
     * calls.
     */
    protected AdServices() {
        // The platform-info object comes from l0_2.o with the device's API level as input. The
        // client info is taken from DefaultClientInfo.getInstance() instead of being constructed
        // here.
        this(new adhelpers.RequestHelper(), new adhelpers.ConfigStore(), new d0_2(), new ss(), l0_2.o(Build.VERSION.SDK_INT), new wq2(), new pm(),
                new adstorage.CacheManager(), new gs2(), adclient.DefaultClientInfo.getInstance(), new com.google.android.gms.ads.internal.c_2(),
                new com.google.android.gms.internal.ads.l0_2(), new com.google.android.gms.ads.internal.util.c_2(),
                new fi(), new i9_2(), new do_(), new bb_2(), new Storage(), new SessionIdProvider(), new ChoiceViewHolder(), new gc(), new LocalStore(),
                new wf(), new at2(), new jl(), new y_2(), new ir_2(), new io_2());
    }

    /**
     * Each accessor only reads the matching field of the shared instance. The letters don't follow
     * field order: r() returns webPolicy and A() returns appStateTracker. Check the return type
     * when calling or adding one.
     */
    public static jl A() {
        return instance.appStateTracker;
    }

    public static adhelpers.RequestHelper a() {
        return instance.requestHelper;
    }

    public static adhelpers.ConfigStore b() {
        return instance.configStore;
    }

    public static d0_2 c() {
        return instance.utilHelper;
    }

    public static ss d() {
        return instance.signalSource;
    }

    /**
     * Returns the object built from the API level at class initialization; the level is not
     * re-read on each call.
     */
    public static l0_2 e() {
        return instance.platformInfo;
    }

    public static wq2 f() {
        return instance.messageQueue;
    }

    public static pm g() {
        return instance.policyHelper;
    }

    public static adstorage.CacheManager h() {
        return instance.cacheManager;
    }

    public static gs2 i() {
        return instance.gsService;
    }

    /**
     * Returns whatever the default constructor got from DefaultClientInfo.getInstance(), typed as
     * ClientInfo.
     */
    public static adclient.ClientInfo j() {
        return instance.clientInfo;
    }

    public static com.google.android.gms.ads.internal.c_2 k() {
        return instance.adsCore;
    }

    public static com.google.android.gms.internal.ads.l0_2 l() {
        return instance.adsLoader;
    }

    public static com.google.android.gms.ads.internal.util.c_2 m() {
        return instance.threadHelper;
    }

    public static fi n() {
        return instance.eventBus;
    }

    public static do_ o() {
        return instance.auditLog;
    }

    public static bb_2 p() {
        return instance.networkClient;
    }

    public static Storage q() {
        return instance.storage;
    }

    public static wf r() {
        return instance.webPolicy;
    }

    public static SessionIdProvider s() {
        return instance.taskRunner;
    }

    public static ChoiceViewHolder t() {
        return instance.memoryMonitor;
    }

    public static gc u() {
        return instance.frameTracker;
    }

    public static LocalStore v() {
        return instance.localStore;
    }

    public static at2 w() {
        return instance.sessionManager;
    }

    public static y_2 x() {
        return instance.timeHelper;
    }

    public static ir_2 y() {
        return instance.logger;
    }

    public static io_2 z() {
        return instance.stats;
    }

    /**
     * Takes twenty-eight arguments in the positional order the no-argument constructor follows.
     * Each stored value goes into a final field, so none can be replaced after construction.
     */
    private AdServices(adhelpers.RequestHelper requestHelper, adhelpers.ConfigStore configStore, d0_2 utilHelper, ss signalSource, l0_2 platformInfo, wq2 messageQueue, pm policyHelper, adstorage.CacheManager cacheManager, gs2 gsService, adclient.ClientInfo clientInfo,
            com.google.android.gms.ads.internal.c_2 adsCore,
            com.google.android.gms.internal.ads.l0_2 adsLoader,
            com.google.android.gms.ads.internal.util.c_2 threadHelper, fi eventBus, i9_2 spare, do_ auditLog, bb_2 networkClient, Storage storage, SessionIdProvider taskRunner, ChoiceViewHolder memoryMonitor, gc frameTracker,
            LocalStore localStore, wf webPolicy, at2 sessionManager, jl appStateTracker, y_2 timeHelper, ir_2 logger, io_2 stats) {
        this.requestHelper = requestHelper;
        this.configStore = configStore;
        this.utilHelper = utilHelper;
        this.signalSource = signalSource;
        this.platformInfo = platformInfo;
        this.messageQueue = messageQueue;
        this.policyHelper = policyHelper;
        this.cacheManager = cacheManager;
        this.gsService = gsService;
        this.clientInfo = clientInfo;
        this.adsCore = adsCore;
        this.adsLoader = adsLoader;
        this.threadHelper = threadHelper;
        this.eventBus = eventBus;
        this.auditLog = auditLog;
        this.networkClient = networkClient;
        this.storage = storage;
        this.taskRunner = taskRunner;
        this.memoryMonitor = memoryMonitor;
        this.frameTracker = frameTracker;
        this.localStore = localStore;
        this.webPolicy = webPolicy;
        this.sessionManager = sessionManager;
        this.appStateTracker = appStateTracker;
        this.timeHelper = timeHelper;
        this.logger = logger;
        this.stats = stats;
    }
}
