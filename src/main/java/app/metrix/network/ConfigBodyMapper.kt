package app.metrix.network

import ir.metrix.network.SDKConfigResponseModel

/**
 * Non-null SDKConfigResponseModel input is required. Any other input makes the cast throw.
 */
internal object ConfigBodyMapper : g8.d_2<Any?, Any?> {
  override fun a(param: Any?): Any? {
      val configResponse = param as SDKConfigResponseModel
      return configResponse.orderedItems
  }
}
