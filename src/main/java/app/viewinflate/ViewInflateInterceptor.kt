/*
 * A terminal interceptor that never calls proceed and builds the view with the request's fallback
 * creator. It reports the created view's class name, or the requested name when creation returned
 * null.
 */
package app.viewinflate

import android.view.View
import app.inflate.Interceptor
import app.inflate.Response

class ViewInflateInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request
    val view =
        request.fallbackViewCreator.onCreateView(
            request.parent,
            request.name,
            request.context,
            request.attrs
        )
    return Response(view, view?.javaClass?.name ?: request.name, request.context, request.attrs)
  }
}
