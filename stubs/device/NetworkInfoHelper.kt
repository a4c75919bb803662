/*
 * Replacement for the analytics library's internals (not served): what the device tells of its connection.
 */
package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import ir.metrix.utils.NetworkType

class NetworkInfoHelper(val context: Context) {
    fun connectivityManager(): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    fun wifiBssid(): String? = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)
        ?.connectionInfo?.bssid

    fun cellularNetworkType(): NetworkType.Cellular {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val operator = telephony?.networkOperator.orEmpty()
        return NetworkType.Cellular(
            networkType = telephony?.networkOperatorName,
            networkGeneration = null,
            mcc = operator.take(3).ifEmpty { null },
            mnc = operator.drop(3).ifEmpty { null },
            gsmCid = null,
            gsmLac = null
        )
    }
}
