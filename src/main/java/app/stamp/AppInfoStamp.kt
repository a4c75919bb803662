/*
 * Builds the app-info attribute map from the global component's app info helper by reading this
 * app's own package info. Fields taken from the package details become null when that lookup
 * fails.
 */
package app.stamp

import android.content.pm.PackageManager
import scheduling.MetrixGlobals

internal class AppInfoStamp : Stamp() {
    override val stampType = StampType.APP_INFO_STAMP
    override val attributes: Map<String, Any?> get() {
        val metrix = MetrixGlobals.metrixComponent
        val appInfoHelper = metrix.appInfoHelper()
        val packageName = appInfoHelper.context.packageName
        val packageManager = appInfoHelper.context.packageManager
        // A NameNotFoundException yields null details, so versionName, packageName, fit, lut and
        // installer are null, while versionCode is still read from the helper.
        val packageDetails = try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            appInfoHelper.toPackageDetails(packageInfo)
        } catch (ex: PackageManager.NameNotFoundException) {
            null
        }
        return mapOf(
            "versionCode" to appInfoHelper.versionCode(),
            "versionName" to packageDetails?.versionName,
            "packageName" to packageDetails?.packageName,
            "sdkVersion" to "1.1.3",
            "fit" to packageDetails?.fit,
            "lut" to packageDetails?.lut,
            "engineName" to "android",
            "installer" to packageDetails?.installer
        )
    }
}
