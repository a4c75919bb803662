/*
 * Chain of responsibility for view inflation, where each proceed hands the interceptor at index a
 * chain positioned one step further.
 */
package app.viewinflate

import app.inflate.Interceptor
import app.inflate.InflateRequest
import app.inflate.Response

internal class RealChain(
  private val interceptors: List<Interceptor>,
  private val index: Int,
  override val request: InflateRequest
) : Interceptor.Chain {
  override fun proceed(request: InflateRequest): Response? {
    // For example, with two interceptors, proceed at index 2 means the last interceptor delegated
    // onward, so it throws.
    if (index >= interceptors.size) {
      throw AssertionError("no interceptors added to the chain")
    }

    val next = RealChain(interceptors, index + 1, request)
    val interceptor = interceptors[index]

    return interceptor.intercept(next)
  }
}
