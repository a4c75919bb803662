/*
 * Replacement for the analytics library's internals (not served): what the device tells of its connection.
 */
package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import ir.metrix.utils.NetworkType

class NetworkInfoHelper(val context: Context) {
    fun connectivityManager(): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    fun wifiBssid(): String? = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)
        ?.connectionInfo?.bssid

    /**
     * The cellular data network type the platform reports (e.g. LTE) with its generation, the operator's codes, and
     * the cell's id and area code where the platform gives them (each needs its permission).
     */
    fun cellularNetworkType(): NetworkType.Cellular {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val operator = telephony?.networkOperator.orEmpty()
        val type = permitted {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) telephony?.dataNetworkType else telephony?.networkType
        }?.let { CELLULAR_TYPES[it] }
        val cell = permitted { telephony?.cellLocation as? GsmCellLocation }
        return NetworkType.Cellular(
            networkType = type?.first,
            networkGeneration = type?.second,
            mcc = operator.take(3).ifEmpty { null },
            mnc = operator.drop(3).ifEmpty { null },
            gsmCid = cell?.cid?.takeIf { it != -1 },
            gsmLac = cell?.lac?.takeIf { it != -1 }
        )
    }

    /** The value, or null where the app lacks the permission the platform asks for it. */
    private fun <T> permitted(read: () -> T?): T? = try {
        read()
    } catch (e: SecurityException) {
        null
    }

    private companion object {
        /** The platform's data network types: each one's name and the generation it belongs to. */
        val CELLULAR_TYPES = mapOf(
            TelephonyManager.NETWORK_TYPE_GPRS to ("GPRS" to "2G"),
            TelephonyManager.NETWORK_TYPE_EDGE to ("EDGE" to "2G"),
            TelephonyManager.NETWORK_TYPE_CDMA to ("CDMA" to "2G"),
            TelephonyManager.NETWORK_TYPE_1xRTT to ("1xRTT" to "2G"),
            TelephonyManager.NETWORK_TYPE_IDEN to ("IDEN" to "2G"),
            TelephonyManager.NETWORK_TYPE_GSM to ("GSM" to "2G"),
            TelephonyManager.NETWORK_TYPE_UMTS to ("UMTS" to "3G"),
            TelephonyManager.NETWORK_TYPE_EVDO_0 to ("EVDO_0" to "3G"),
            TelephonyManager.NETWORK_TYPE_EVDO_A to ("EVDO_A" to "3G"),
            TelephonyManager.NETWORK_TYPE_EVDO_B to ("EVDO_B" to "3G"),
            TelephonyManager.NETWORK_TYPE_HSDPA to ("HSDPA" to "3G"),
            TelephonyManager.NETWORK_TYPE_HSUPA to ("HSUPA" to "3G"),
            TelephonyManager.NETWORK_TYPE_HSPA to ("HSPA" to "3G"),
            TelephonyManager.NETWORK_TYPE_HSPAP to ("HSPAP" to "3G"),
            TelephonyManager.NETWORK_TYPE_EHRPD to ("EHRPD" to "3G"),
            TelephonyManager.NETWORK_TYPE_TD_SCDMA to ("TD_SCDMA" to "3G"),
            TelephonyManager.NETWORK_TYPE_LTE to ("LTE" to "4G"),
            TelephonyManager.NETWORK_TYPE_IWLAN to ("IWLAN" to "4G"),
            TelephonyManager.NETWORK_TYPE_NR to ("NR" to "5G")
        )
    }
}
