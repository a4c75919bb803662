/*
 * Replacement for the analytics library's internals (not served): what the device tells of itself.
 */
package device

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

class DeviceInfoHelper(val context: Context) {
    val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val wifiManager: WifiManager? = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    /** No advertising service is on this device set-up: the id and its limit are unknown. */
    val advertisingInfo = AdvertisingInfo()

    fun deviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun cpuAbi(): String? = Build.SUPPORTED_ABIS.firstOrNull()

    fun architecture(): String? = System.getProperty("os.arch")

    fun isRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

    fun isEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") ||
        Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")

    fun screenSize(): Point = context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    fun aspectRatio(): Float? = screenSize().let { if (it.x == 0) null else it.y.toFloat() / it.x }

    fun memoryInfo(): MemoryInfo? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return null
        val info = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        return MemoryInfo(info.totalMem, info.availMem, info.lowMemory)
    }
}

class ScreenInfo(
    private val sizeCategory: Int?, private val width: Int, private val height: Int,
    private val densityDpi: Int?, private val aspectRatio: Float?, private val screenLayout: String?
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "sizeCategory" to sizeCategory, "width" to width, "height" to height,
        "densityDpi" to densityDpi, "aspectRatio" to aspectRatio, "layout" to screenLayout
    )
}
