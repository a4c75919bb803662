/*
 * Process-wide holder that ApiManager fills on first api access; reading the lateinit fields
 * earlier throws.
 */
package app.metrix.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal object RetrofitHolder {
    lateinit var retrofit: Retrofit
    lateinit var builder: Retrofit.Builder
    @JvmField
    val okHttpClientBuilder = OkHttpClient.Builder()
}
