/*
 * Lazily builds a Retrofit-backed ApiClient on first access to api, and exposes crash upload over
 * it. The build writes the Retrofit builder and instance into the shared RetrofitHolder and adds
 * to its OkHttp builder. It also reads the JSON parser from MetrixGlobals and the io scheduler
 * from SdkSchedulers, so both must be ready before api is first touched.
 */
package app.metrix.network

import io.reactivex.rxjava3.core.Completable
import ir.metrix.Authentication
import ir.metrix.UserInfoHolder
import ir.metrix.sentry.model.SentryCrashModel
import java.util.Objects
import retrofit2.Retrofit
import scheduling.ServerTimeSync
import scheduling.MetrixGlobals
import scheduling.SdkSchedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal class ApiManager(
  val timeProvider: ServerTimeSync,
  val userInfoHolder: UserInfoHolder,
  val authentication: Authentication
) {
  /**
   * Runs once per ApiManager instance, and Kotlin lazy is synchronized by default; each run adds
   * the interceptor to the shared OkHttp builder again and replaces RetrofitHolder.retrofit.
   */
  private val apiLazy = lazy {
    // createWithScheduler makes every returned Rx type subscribe on the io scheduler by default,
    // so callers need not add subscribeOn.
    RetrofitHolder.builder = Retrofit.Builder()
        .baseUrl("https://analytics.metrix.ir/")
        .addConverterFactory(
            MoshiConverterFactory.create(
                MetrixGlobals.metrixComponent.jsonParser().moshi
            )
        )
        .addCallAdapterFactory(
            RxJava3CallAdapterFactory.createWithScheduler(Objects.requireNonNull(SdkSchedulers.io, "scheduler == null"))
        )
    RetrofitHolder.okHttpClientBuilder.addInterceptor(UserAgentInterceptor)
    // The client is built after the interceptor is added, because build copies the builder's
    // interceptor list at that moment.
    RetrofitHolder.builder.client(RetrofitHolder.okHttpClientBuilder.build())
    RetrofitHolder.retrofit = RetrofitHolder.builder.build()
    RetrofitHolder.retrofit.create(ApiClient::class.java)
  }

  val api: ApiClient by apiLazy

  fun reportCrash(sentryDSN: String, crash: SentryCrashModel): Completable {
    // The given DSN string is sent as the sentry_key value next to the fixed protocol version 6.
    val headers: Map<String, String> =
      mapOf(
          "X-Sentry-Auth" to "Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key=$sentryDSN",
          "Content-Type" to "application/json"
      )

    return api.sendCrashReport(headers, crash)
  }
}
