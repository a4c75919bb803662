/*
 * Replacement for the analytics library's internals (not served): the crash report the crash store takes.
 */
package ir.metrix.sentry.model

data class ModulesModel(val sdkVersion: String)

data class SdkModel(val version: String, val versionCode: Int, val engine: String)

data class AppModel(val name: String?, val versionName: String?, val versionCode: Long?, val appId: String?,
                    val packageName: String?, val targetSdk: Int?, val minSdk: Int?)

data class DeviceModel(val model: String?, val family: String?, val id: String?, val manufacturer: String?,
                       val architecture: String?, val brand: String?, val memorySize: Long?, val freeMemory: Long?,
                       val lowMemory: Boolean?, val simulator: Boolean?, val screenDensity: Int?, val screenResolution: String?)

data class OSModel(val name: String, val version: String?, val sdkVersion: Int, val rooted: Boolean)

data class UserModel(val userId: String?, val adId: String?, val androidId: String?)

data class ContextModel(val sdk: SdkModel, val app: AppModel, val os: OSModel, val device: DeviceModel, val user: UserModel)

data class ExtrasModel(val eventsStored: Int, val renamed: Boolean)

data class TagsModel(val deviceName: String?, val packageName: String?, val os: String, val targetSdkVersion: Int?,
                     val minSdkVersion: Int?, val releaseStage: String, val crashType: String, val osVersion: String?,
                     val rooted: Boolean, val sessionNumber: Int, val hasUserId: Boolean)

data class FrameModel(val module: String?, val filename: String?, val native: Boolean, val function: String?, val lineno: Int)

data class StackTraceModel(val frames: List<FrameModel>)

data class ExceptionModel(val type: String?, val value: String?, val exceptionStack: StackTraceModel)

data class SentryCrashModel(val exceptionName: String, val release: String, val modules: ModulesModel, val context: ContextModel,
                            val tags: TagsModel, val extras: ExtrasModel, val exception: List<ExceptionModel>)
