/*
 * Replacement for the analytics library's internals (not served): the library's error wrapper and network kinds.
 */
package ir.metrix.utils

class MetrixUnhandledException(cause: Throwable) : Exception(cause)

sealed class NetworkType(val connectionType: String) {
    class Cellular(val networkType: String?, val networkGeneration: String?, val mnc: String?, val mcc: String?,
                   val gsmCid: Int?, val gsmLac: Int?) : NetworkType("cellular")

    class Wifi(val bssid: String?) : NetworkType("wifi")

    object Unknown : NetworkType("unknown")

    object NotConnected : NetworkType("none")
}
