/*
 * An Rx consumer that passes the serverTime of each SDK config response to the manager's
 * ServerTimeSync; any other value throws ClassCastException.
 */
package app.metrix.network

import ir.metrix.network.SDKConfigResponseModel
import io.reactivex.rxjava3.functions.Consumer

internal class ConfigListener<T>(private val manager: ApiManager) : Consumer<T> {
    override fun accept(t: T) {
        val sdkConfigResponseModel = t as SDKConfigResponseModel
        manager.timeProvider.updateServerTimeDifference(sdkConfigResponseModel.serverTime)
    }
}
