/*
 * Detects the current network kind and turns it into the connection-info attribute map. The
 * attributes getter first resolves a NetworkType. It checks the permission, then uses the
 * capabilities API on API 23 and above or the legacy network info below it. Any exception during
 * detection falls back to Unknown. The result is then flattened into a mutable map whose keys
 * depend on whether the type is cellular, Wi-Fi or something else.
 */
package app.stamp

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import ir.metrix.utils.NetworkType
import logger.SdkLog
import scheduling.MetrixGlobals

internal class ConnectionInfoStamp : Stamp() {

    override val stampType = StampType.CONNECTION_INFO_STAMP
    override val attributes: Map<String, Any?> get() {
        val metrix = MetrixGlobals.metrixComponent
        val networkInfoHelper = metrix.networkInfoHelper()
        val network: NetworkType = try {
            val context = networkInfoHelper.context
            // Without ACCESS_NETWORK_STATE no connectivity query is made and the type is reported
            // as Unknown.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                NetworkType.Unknown
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val manager = networkInfoHelper.connectivityManager()
                if (manager != null) {
                    // The connectivity manager is fetched a second time for the active network; a
                    // missing network or missing capabilities maps to Unknown.
                    val networkCapabilities = manager.getNetworkCapabilities(
                        networkInfoHelper.connectivityManager()?.activeNetwork
                    )
                    when {
                        networkCapabilities == null -> NetworkType.Unknown
                        // Wi-Fi is checked before cellular, so a network that reports both
                        // transports is recorded as Wi-Fi.
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                            NetworkType.Wifi(networkInfoHelper.wifiBssid())
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                            networkInfoHelper.cellularNetworkType()
                        else -> NetworkType.Unknown
                    }
                } else {
                    NetworkType.Unknown
                }
            } else {
                // Older platforms only expose the legacy active network info
                val activeNetworkInfo = networkInfoHelper.connectivityManager()?.activeNetworkInfo
                when {
                    activeNetworkInfo == null -> NetworkType.Unknown
                    // A network that is present but not connected gives NotConnected; the
                    // capabilities branch above does not return that state itself.
                    !activeNetworkInfo.isConnected -> NetworkType.NotConnected
                    activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE ->
                        networkInfoHelper.cellularNetworkType()
                    activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ->
                        NetworkType.Wifi(networkInfoHelper.wifiBssid())
                    else -> NetworkType.Unknown
                }
            }
        } catch (e: Exception) {
            SdkLog.error("Utils", "Failed to get network type in NetworkInfoHelper", e)
            NetworkType.Unknown
        }
        // Cellular types carry operator and cell fields and always set dataAvailability to true,
        // Wi-Fi adds the router BSSID, and every other type reports only its connectionType.
        val connectionType = network.let { networkType ->
            when (networkType) {
                is NetworkType.Cellular -> mutableMapOf(
                    "connectionType" to networkType.connectionType,
                    "networkType" to networkType.networkType,
                    "dataAvailability" to true,
                    "networkGeneration" to networkType.networkGeneration,
                    "mnc" to networkType.mnc,
                    "mcc" to networkType.mcc,
                    "gsmCid" to networkType.gsmCid,
                    "gsmLac" to networkType.gsmLac
                )

                is NetworkType.Wifi -> mutableMapOf(
                    "connectionType" to networkType.connectionType,
                    "wifiRouterBSSId" to networkType.bssid
                )
                else -> mutableMapOf("connectionType" to networkType.connectionType)
            }
        }
        return connectionType
    }
}
