/*
 * Replacement for the analytics library's internals (not served): the provider of the analytics server's
 * client. The setting analytics.baseUrl points every call of it, whatever host the call names,
 * at another server (a run or test on this machine).
 */
package app.network

import app.metrix.network.ApiManager
import app.metrix.network.RetrofitHolder
import dagger.internal.Factory
import ir.metrix.Authentication
import ir.metrix.DeviceIdentifier
import ir.metrix.RateLimiter
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrl
import scheduling.ServerTimeSync

internal class ApiManagerImpl(private val serverTime: Provider<ServerTimeSync>, private val identifier: Provider<DeviceIdentifier>,
                              private val rateLimiter: Provider<RateLimiter>) : Factory<ApiManager> {
    override fun get(): ApiManager {
        System.getProperty("analytics.baseUrl")?.toHttpUrl()?.let { base ->
            RetrofitHolder.okHttpClientBuilder.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        return ApiManager(serverTime.get(), identifier.get(), Authentication())
    }
}
