/*
 * Declares the server's endpoints for Retrofit. ApiClient's instance builds an implementation with
 * create(ApiService.class), and each call is started with enqueue, so its answer arrives on the
 * main thread. GET calls carry their arguments as query parameters, and POST calls are
 * form-encoded, so each argument becomes a named form field.
 */
package api;

import java.util.List;

import model.ApiResponse;
import model.CategoryItem;
import model.HomeResponse;
import model.Product;
import model.QuestionItem;
import model.ServiceListResponse;
import model.StatusResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's calls.
 */
public interface ApiService {
    @GET("version")
    Call<ApiResponse> checkVersion(@Query("version") int versionCode, @Query("user_id") int userId,
                                   @Query("device_id") String deviceId, @Query("android_id") String androidId);

    /**
     * FormUrlEncoded makes Retrofit send each Field as a name=value pair of a form body; Retrofit
     * rejects Field parameters on a method without it.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ApiResponse> login(@Field("username") String username, @Field("password") String password,
                            @Field("android_id") String androidId);

    @FormUrlEncoded
    @POST("payment")
    Call<ApiResponse> payment(@Field("user_id") String userId, @Field("token") String token,
                              @Field("type") String type, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("update_name")
    Call<ApiResponse> updateName(@Field("user_id") String userId, @Field("token") String token,
                                 @Field("first_name") String firstName, @Field("last_name") String lastName);

    @GET("home")
    Call<HomeResponse> getHome();

    /**
     * Both arguments go in the query string, so categoryId 3 and page 2 request
     * questions?category=3&page=2 relative to the base URL.
     */
    @GET("questions")
    Call<List<QuestionItem>> getQuestions(@Query("category") int categoryId, @Query("page") int page);

    @GET("products")
    Call<List<Product>> getProducts(@Query("page") int page);

    @GET("categories")
    Call<List<CategoryItem>> getCategories(@Query("page") int page);

    @GET("service")
    Call<ServiceListResponse> getService(@Query("code") String code, @Query("service") String serviceId);

    /**
     * All picked choices travel as the one choices string, and the answer is read as a
     * StatusResponse rather than an ApiResponse.
     */
    @FormUrlEncoded
    @POST("poll")
    Call<StatusResponse> submitPollAnswer(@Field("question_id") int questionId, @Field("choices") String choiceIds);
}
