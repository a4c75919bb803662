/*
 * Builds one crash report from a throwable and sends it through the network courier. reportCrash
 * collects app, device, OS and user details from the injected helpers and Android APIs, wraps them
 * in context, tag and extra models, and adds a list of exception models built by
 * buildExceptionModels from the throwable's cause chain. The resulting SentryCrashModel is passed
 * to networkCourier together with the configured API key. No state is kept between calls, so each
 * call reads every value again.
 */
package app.crash

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import ir.metrix.EventStore
import app.metrix.network.ApiManager
import app.session.SessionData
import device.ApplicationInfoHelper
import device.DeviceInfoHelper
import ir.metrix.MetrixHelper
import ir.metrix.UserInfoHolder
import ir.metrix.sentry.model.AppModel
import ir.metrix.sentry.model.ContextModel
import ir.metrix.sentry.model.DeviceModel
import ir.metrix.sentry.model.ExceptionModel
import ir.metrix.sentry.model.ExtrasModel
import ir.metrix.sentry.model.FrameModel
import ir.metrix.sentry.model.ModulesModel
import ir.metrix.sentry.model.OSModel
import ir.metrix.sentry.model.SdkModel
import ir.metrix.sentry.model.SentryCrashModel
import ir.metrix.sentry.model.StackTraceModel
import ir.metrix.sentry.model.TagsModel
import ir.metrix.sentry.model.UserModel
import java.util.Locale
import scheduling.SdkConfig
import scheduling.MetrixGlobals
import scheduling.subscribeKeepDoing
import scheduling.lowercase as toLowerCaseEnUs

internal class SentryReporter(private val context: Context,
                              private val networkCourier: ApiManager,
                              private val applicationInfoHelper: ApplicationInfoHelper,
                              private val deviceInfoHelper: DeviceInfoHelper,
                              private val sessionIdProvider: SessionData,
                              private val userInfoHolder: UserInfoHolder,
                              private val eventStore: EventStore,
                              private val metrixConfig: SdkConfig) {

    /**
     * toString is overridden so the tag carries the lowercase name, for example STABLE becomes
     * "stable".
     */
    private enum class ReleaseStage {
        DEVELOPMENT, ALPHA, BETA, STABLE;

        override fun toString() = name.lowercase()
    }

    fun reportCrash(throwable: Throwable, appTag: String?) {
        val apikey = metrixConfig.config.apiKey
        // The first non-null text wins: appTag, then the throwable's message, then its cause's
        // message, else an empty string; a null appTag with a message "timeout" gives "timeout".
        val message = appTag ?: throwable.message ?: throwable.cause?.message ?: ""
        val modulesModel = ModulesModel("1.1.3")
        val sdkModel = SdkModel("1.1.3", 100100399, "android")
        val appModel = AppModel(
                context.applicationContext.applicationInfo.name,
                applicationInfoHelper.context.packageManager?.let { packageManager ->
                    try {
                        packageManager.getPackageInfo(applicationInfoHelper.context.packageName, 0)?.versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                },
                applicationInfoHelper.versionCode(),
                MetrixGlobals.appId,
                context.applicationContext.packageName,
                applicationInfoHelper.targetSdkVersion(),
                applicationInfoHelper.minSdkVersion()
        )

        val deviceModel = DeviceModel(
                Build.MODEL.toLowerCaseEnUs(),
                Build.MODEL.toLowerCaseEnUs()?.uppercase(Locale.ENGLISH),
                deviceInfoHelper.deviceId(),
                Build.MANUFACTURER.toLowerCaseEnUs(),
                deviceInfoHelper.architecture(),
                Build.BRAND.toLowerCaseEnUs(),
                deviceInfoHelper.memoryInfo()?.total,
                deviceInfoHelper.memoryInfo()?.free,
                deviceInfoHelper.memoryInfo()?.lowMemory,
                deviceInfoHelper.isEmulator(),
                try {
                    // Any throwable while reading the screen density leaves the density null
                    // instead of failing the report.
                    deviceInfoHelper.context.resources.displayMetrics.densityDpi
                } catch (e: Throwable) {
                    null
                },
                screenResolution = deviceInfoHelper.screenSize().let { "${it.x}*${it.y}" }
        )
        val osModel = OSModel("Android", Build.VERSION.RELEASE.toLowerCaseEnUs(), Build.VERSION.SDK_INT,
                deviceInfoHelper.isRooted())
        val userModel = UserModel(userInfoHolder.userId(), deviceInfoHelper.advertisingInfo.advertisingId,
                Settings.Secure.getString(deviceInfoHelper.context.contentResolver, Settings.Secure.ANDROID_ID).toLowerCaseEnUs())
        val contextModel = ContextModel(sdkModel, appModel, osModel, deviceModel, userModel)
        val eventsStored = eventStore.events.size
        // The flag is true when the canonical name of MetrixHelper differs from the fixed class
        // name given here.
        val extras = ExtrasModel(eventsStored, MetrixHelper::class.java.canonicalName != "ir.metrix.Metrix")
        val tagsModel = TagsModel(
                deviceName = Build.BRAND.toLowerCaseEnUs(),
                packageName = context.applicationContext.packageName,
                os = "android",
                targetSdkVersion = applicationInfoHelper.targetSdkVersion(),
                minSdkVersion = applicationInfoHelper.minSdkVersion(),
                releaseStage = ReleaseStage.STABLE.toString(),
                crashType = "error",
                osVersion = Build.VERSION.RELEASE.toLowerCaseEnUs(),
                rooted = deviceInfoHelper.isRooted(),
                sessionNumber = sessionIdProvider.sessionNumber,
                hasUserId = userInfoHolder.userId().isNotEmpty()
        )
        val exceptions = buildExceptionModels(throwable)
        val sentryModel = SentryCrashModel(
                exceptionName = message,
                release = "1.1.3",
                modules = modulesModel,
                context = contextModel,
                tags = tagsModel,
                extras = extras,
                exception = exceptions
        )
        // The request is turned into an Observable and subscribed with subscribeKeepDoing;
        // reportCrash returns without waiting for any response.
        networkCourier.reportCrash(apikey, sentryModel).toObservable<Unit>().subscribeKeepDoing()
    }

    private fun buildExceptionModels(throwable: Throwable): List<ExceptionModel> {
        // The throwable itself followed by at most four of its causes
        val throwables = ArrayList<Throwable>()
        throwables.add(throwable)
        var cause = throwable.cause
        // The size check also bounds the walk when causes point back to each other; a chain of
        // seven throwables yields its first five.
        while (cause != null && throwables.size < 5) {
            throwables.add(cause)
            cause = cause.cause
        }
        // Each collected throwable becomes one ExceptionModel in chain order, the outermost first,
        // with one frame per stack trace element.
        return throwables.map { ex ->
            ExceptionModel(ex::class.java.canonicalName, ex.message, exceptionStack = StackTraceModel(
                    ex.stackTrace.map {
                        // The class name fills both of the first two frame fields.
                        FrameModel(it.className, it.className, it.isNativeMethod, it.methodName, it.lineNumber)
                    }
            ))
        }
    }
}
