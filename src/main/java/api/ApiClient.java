package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app server's Retrofit client. The base URL is a setting: the system property app.baseUrl, or
 * setBaseUrl, points it at another server (a run or test on this machine). Answers are handed to
 * the callbacks on the main thread, as the screens expect.
 */
public final class ApiClient {
    private static final String DEFAULT_BASE_URL = "https://app.example/api/";

    private static String baseUrl = System.getProperty("app.baseUrl", DEFAULT_BASE_URL);
    private static Retrofit retrofit;

    private ApiClient() {
    }

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }
}
