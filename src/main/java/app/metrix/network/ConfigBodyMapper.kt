/*
 * An Rx mapping function that casts its input to SDKConfigResponseModel and returns its
 * orderedItems; any other input type fails with ClassCastException.
 */
package app.metrix.network

import ir.metrix.network.SDKConfigResponseModel
import io.reactivex.rxjava3.functions.Function

internal object ConfigBodyMapper : Function<Any?, Any?> {
  override fun apply(param: Any?): Any? {
      val configResponse = param as SDKConfigResponseModel
      return configResponse.orderedItems
  }
}
