/*
 * An OkHttp interceptor that sets each request's User-Agent to the http.agent system property
 * passed through stripNonAscii. It uses Android-Agent when that result is null or empty.
 */
package app.metrix.network

import okhttp3.Interceptor
import okhttp3.Response
import scheduling.stripNonAscii

internal object UserAgentInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val newRequestBuilder = chain.request().newBuilder()

    val defaultAgent = System.getProperty("http.agent")?.let { stripNonAscii(it) }

    val actualAgent =
        if (defaultAgent.isNullOrEmpty()) "Android-Agent" else defaultAgent

    newRequestBuilder.header("User-Agent", actualAgent)

    return chain.proceed(newRequestBuilder.build())
  }
}
