/*
 * Replacement for the analytics library's internals (not served): the analytics server's answers.
 */
package ir.metrix.network

import device.Time

data class ResponseModel(val status: String? = null)

/** The SDK config: its settings in order, and the server's time. */
data class SDKConfigResponseModel(val orderedItems: List<String>? = null, val serverTime: Time)
