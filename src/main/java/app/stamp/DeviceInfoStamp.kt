/*
 * Gathers device, OS, identifier and screen attributes into one map for the device-info stamp.
 * Each read of attributes refreshes the component holder, then pulls values from the device info
 * helper, build constants, system settings and content providers. Most strings are lowercased with
 * the helper imported as toLowerCaseEnUs. Identifier reads that need a permission or may throw are
 * wrapped so they yield null, and several go through the config store's resolve. The screen entry
 * is built separately by getScreenMap.
 */
package app.stamp

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.di.ComponentHolder
import device.DeviceInfoHelper
import device.ScreenInfo
import java.util.Locale
import scheduling.MetrixGlobals
import scheduling.lowercase as toLowerCaseEnUs

internal class DeviceInfoStamp : Stamp() {

    override val stampType = StampType.DEVICE_INFO_STAMP
    /**
     * Assigned at the start of each attributes read; reading it before the first read would throw.
     */
    private lateinit var metrix: ComponentHolder
    override val attributes: Map<String, Any?> get() {
        metrix = MetrixGlobals.metrixComponent
        val deviceInfo = metrix.deviceInfo()
        val configStore = metrix.configStore()
        return mapOf(
            "os" to "android",
            "osVersionName" to Build.VERSION.RELEASE.toLowerCaseEnUs(),
            "osVersion" to Build.VERSION.SDK_INT,
            "deviceLang" to Locale.getDefault().displayLanguage.toLowerCaseEnUs(),
            "imei" to configStore.resolve {
                // The device ID is read only when READ_PHONE_STATE is granted; a denied permission
                // or any thrown error yields null.
                try {
                    if (deviceInfo.context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        deviceInfo.telephonyManager?.deviceId
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
            },
            "androidId" to configStore.resolve {
                Settings.Secure.getString(deviceInfo.context.contentResolver, Settings.Secure.ANDROID_ID).toLowerCaseEnUs()
            },
            "androidAdId" to deviceInfo.advertisingInfo.advertisingId,
            "limitAdEnabled" to deviceInfo.advertisingInfo.isLimitAdTrackingEnabled,
            "facebookAttributionId" to try {
                // Queries one aid column from an external attribution content provider; a null
                // cursor or an empty result gives null, and any thrown error is caught and gives
                // null.
                val cursor = deviceInfo.context.contentResolver.query(
                    Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                    arrayOf("aid"), null, null, null
                )
                if (cursor == null) {
                    null
                } else if (cursor.moveToFirst()) {
                    // The cursor is closed on both the found path and the empty path before the
                    // value is returned.
                    val attributionId = cursor.getString(cursor.getColumnIndex("aid"))
                    cursor.close()
                    attributionId.toLowerCaseEnUs()
                } else {
                    cursor.close()
                    null
                }
            } catch (e: Throwable) {
                null
            },
            "amazonAdvertisingId" to if (Build.MANUFACTURER == "Amazon") Settings.Secure.getString(
                deviceInfo.context.contentResolver, "advertising_id"
            ).toLowerCaseEnUs() else null,
            "amazonLimit" to if (Build.MANUFACTURER == "Amazon") Settings.Secure.getInt(
                deviceInfo.context.contentResolver, "limit_ad_tracking", 2
            ) else null,
            "model" to Build.MODEL.toLowerCaseEnUs(),
            "brand" to Build.BRAND.toLowerCaseEnUs(),
            "manufacturer" to Build.MANUFACTURER.toLowerCaseEnUs(),
            "board" to Build.BOARD.toLowerCaseEnUs(),
            "product" to Build.PRODUCT.toLowerCaseEnUs(),
            "designName" to Build.DEVICE.toLowerCaseEnUs(),
            "displayName" to Build.DISPLAY.toLowerCaseEnUs(),
            "bootloaderVersion" to Build.BOOTLOADER.toLowerCaseEnUs(),
            "cpuAbi" to deviceInfo.cpuAbi(),
            "macAddress" to configStore.resolve {
                // Uses the same guard as the device ID, here with ACCESS_WIFI_STATE; a missing
                // Wi-Fi manager or missing connection info stays null through the safe calls.
                try {
                    if (deviceInfo.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        deviceInfo.wifiManager?.connectionInfo?.macAddress.toLowerCaseEnUs()
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
            },
            "rooted" to deviceInfo.isRooted(),
            "screen" to getScreenMap(deviceInfo)
        )
    }

    /**
     * Builds the screen entry from the screen size, the configuration's layout bits and the
     * display metrics, then converts a ScreenInfo into a map.
     */
    private fun getScreenMap(deviceInfo: DeviceInfoHelper) = deviceInfo.let {
        val size = it.screenSize()
        // Screen size category (small, normal, large, xlarge) as its numeric value
        val sizeCategory =
            when (val category = it.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits; the four known
                // categories pass through as their int values, and undefined or unknown values
                // become null.
                Configuration.SCREENLAYOUT_SIZE_SMALL,
                Configuration.SCREENLAYOUT_SIZE_NORMAL,
                Configuration.SCREENLAYOUT_SIZE_LARGE,
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> category
                else -> null
            }
        // A failure to read density is caught and gives null instead of aborting the whole map.
        val densityDpi = try {
            it.context.resources.displayMetrics.densityDpi
        } catch (e: Throwable) {
            null
        }
        val aspectRatio = it.aspectRatio()
        // The long-mask bits map to "normal" or "long"; an undefined long flag yields null.
        val screenLayout =
            when (it.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) {
                Configuration.SCREENLAYOUT_LONG_NO -> "normal"
                Configuration.SCREENLAYOUT_LONG_YES -> "long"
                else -> null
            }
        // Arguments are positional: size category, width, height, density, aspect ratio, then the
        // layout label.
        ScreenInfo(
            sizeCategory,
            size.x,
            size.y,
            densityDpi,
            aspectRatio,
            screenLayout
        ).toMap()
    }
}
