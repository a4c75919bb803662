/*
 * Declares the Retrofit HTTP endpoints the SDK calls: engagement upload, SDK config and
 * attribution fetches, crash upload and tracker lookup. ApiManager creates it, and each call comes
 * back as an RxJava Single or Completable, so no request is sent until something subscribes.
 */
package app.metrix.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import engagement.EngagementEvent
import ir.metrix.AttributionData
import ir.metrix.network.ResponseModel
import ir.metrix.network.SDKConfigResponseModel
import ir.metrix.sentry.model.SentryCrashModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApiClient {

  @Headers(
      "Content-Type: application/json"
  )
  /**
   * The leading slash resolves this path against the host root of the base URL set in ApiManager,
   * while the other endpoints give absolute URLs, which override that base.
   */
  @POST("/v3/engagement_event")
  fun sendEngagementEvent(
    @Header("X-Application-Id") authToken: String,
    @Header("Authorization") userId: String,
    @Header("MTX-Platform") hash: String,
    @Header("MTX-SDK-Version") sdkVersion: String,
    @Body request: EngagementEvent
  ): Single<ResponseModel>

  @GET("https://api.metrix.ir/apps/{appId}/sdk-config-v3")
  fun fetchSdkConfig(@Path("appId") adId: String?): Single<SDKConfigResponseModel>

  @GET("https://api.metrix.ir/analyze/attribution/{appId}/app-user-attribution-info")
  fun fetchAttributionInfo(
    @Path("appId") appId: String?,
    @Query("user-id") userId: String
  ): Single<AttributionData>

  @POST("https://sdk-sentry.metrix.ir/api/6/store/?stacktrace.app.packages=ir.metrix")
  fun sendCrashReport(
    @HeaderMap headers: Map<String, String>,
    @Body metrixCrashModel: SentryCrashModel
  ): Completable

  /**
   * Returns the raw Response instead of a parsed body, so callers can read the status and headers.
   */
  @GET("https://tracker.metrix.ir/{metrixTracker}")
  fun fetchTracker(
      @Path("metrixTracker") metrixTracker: String): Single<Response<ResponseBody>>
}
