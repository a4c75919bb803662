/*
 * Replacement for the analytics library's internals (not served): what the app's package tells of the app.
 */
package device

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

class ApplicationInfoHelper(val context: Context) {
    class PackageDetails(val versionName: String?, val packageName: String?, val fit: Long, val lut: Long, val installer: String?)

    private fun packageInfo(): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }

    fun versionCode(): Long? = packageInfo()?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong() }

    fun targetSdkVersion(): Int = context.applicationInfo.targetSdkVersion

    fun minSdkVersion(): Int = context.applicationInfo.minSdkVersion

    fun toPackageDetails(info: PackageInfo) = PackageDetails(
        info.versionName, info.packageName, info.firstInstallTime, info.lastUpdateTime,
        context.packageManager.getInstallerPackageName(info.packageName)
    )
}
