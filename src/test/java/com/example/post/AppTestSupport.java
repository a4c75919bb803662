/*
 * Stands up an HTTP server that the app's API client is pointed at. Tests register canned answers
 * per API path and inspect the requests the app made. The server's dispatcher thread writes the
 * request list while test threads read it through lastRequest. The static helpers build the JSON
 * shapes the app expects and step the main looper until background work shows up on screen.
 */
package com.example.post;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;

/**
 * The app's server for tests: a MockWebServer that answers each path with the JSON set for it and
 * records the requests; the app's base URL points at it.
 */
public final class AppTestSupport {
    public final MockWebServer server = new MockWebServer();
    /**
     * Keys are paths with the leading "/api/" removed. A key may include a query string to match
     * one exact request before the plain path.
     */
    public final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Guarded by synchronizing on the list itself, since the dispatcher thread appends while tests
     * read.
     */
    public final List<RecordedRequest> requests = new ArrayList<>();
    /** While set, the server holds its answers back (a screen can finish its first frames). */
    public volatile boolean hold;

    public AppTestSupport() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Holds each request in 10 ms sleeps until the flag clears. A held request is not
                // recorded yet.
                while (hold) {
                    Thread.sleep(10);
                }
                synchronized (requests) {
                    requests.add(request);
                }
                String path = request.getRequestUrl().encodedPath().replaceFirst("^/api/", "");
                // First tries the path with its query, then the path alone. For
                // "/api/version?device_id=0" the key "version?device_id=0" is tried before
                // "version". A path with no answer gets 404.
                MockResponse answer = answers.getOrDefault(request.getPath().replaceFirst("^/api/", ""), answers.get(path));
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Every API call of the app now goes to this server under "/api/". The answer keys are
        // relative to that prefix.
        ApiClient.setBaseUrl(server.url("/api/").toString());
        // Picasso reads its context from this provider, so screens that load images need it
        // registered.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A server that answers the main screen's pages: the home sections, and no products or categories. */
    public static AppTestSupport withPages() throws Exception {
        // Builds a new server on each call, so each caller must shut it down.
        AppTestSupport app = new AppTestSupport();
        // The home sections come from HOME. Products and categories are empty arrays, so those
        // pages load with nothing in them.
        app.answer("home", HOME);
        app.answer("products", "[]");
        app.answer("categories", "[]");
        return app;
    }

    /** The prefs as SplashActivity seeds them, with the first-run guide already seen. */
    public static storage.PrefsStore seededPrefs() {
        storage.PrefsStore prefs = new storage.PrefsStore(org.robolectric.RuntimeEnvironment.getApplication());
        // Writes eight keys: ads off, no subscription, and the guide flag already set.
        for (String[] seed : new String[][] {{"AD_NATIVE_TYPE", "FALSE"}, {"AD_NATIVE_LINES", "2"}, {"AD_INTERSTITIAL_TYPE", "FALSE"},
                {"AD_INTERSTITIAL_CLICKS", "3"}, {"AD_BANNER_TYPE", "FALSE"}, {"SUBSCRIPTION", "FALSE"}, {"SUBSCRIPTION_DAYS", "0"},
                {"FIRST_TIME_FOR_GUIDE", "TRUE"}}) {
            prefs.put(seed[0], seed[1]);
        }
        return prefs;
    }

    /** Returns the view of the row at position, scrolling the list to it. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Runs pending layout so the scroll takes effect before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A list that was never laid out has no holders, so it is measured and laid out once at a
        // phone-sized 1080 by 1920.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers path with json after a network's delay, so a screen's first frame comes first. */
    public void answer(String path, String json) {
        // The 100 ms header delay keeps the answer from arriving before the activity's first
        // frame.
        answers.put(path, new MockResponse().setHeader("Content-Type", "application/json").setBody(json)
                .setHeadersDelay(100, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    public RecordedRequest lastRequest(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                // Matches by prefix on the full path with its query. The newest match wins, so
                // "version" finds "/api/version?device_id=0".
                if (requests.get(i).getPath().startsWith("/api/" + path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds of wall time with an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            // Advances the main looper's clock 10 ms and also sleeps 10 ms of real time, so
            // network and database threads get time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs tasks posted by the work that made the condition true before the caller asserts on
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes alternating keys and values, so an even count is expected. For example, items("A",
     * "1", "B", "2") gives [{"key":"A","value":"1"},{"key":"B","value":"2"}].
     */
    public static String items(String... keyValues) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < keyValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"key\":\"").append(keyValues[i]).append("\",\"value\":\"").append(keyValues[i + 1]).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * Wraps a status code, message and item array in the app's reply envelope. items is inserted
     * as raw JSON, not quoted.
     */
    public static String response(int code, String message, String items) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"items\":" + items + "}";
    }

    /**
     * Five sections, with viewType 1 to 5, two top items of types service and link, one bottom
     * item, one poll with two choices and one slide with no image or link.
     */
    public static final String HOME = "{\"sections\":[{\"viewType\":1},{\"viewType\":2},{\"viewType\":3},{\"viewType\":4},{\"viewType\":5}],"
            + "\"topItems\":[{\"id\":\"7\",\"title\":\"Post\",\"topTitle\":\"Post\",\"openText\":\"Track\",\"type\":\"service\",\"description\":\"<b>about</b>\"},"
            + "{\"id\":\"8\",\"title\":\"Site\",\"topTitle\":\"Site\",\"openText\":\"Open\",\"type\":\"link\",\"url\":\"https://site.example/\"}],"
            + "\"bottomItems\":[{\"id\":\"9\",\"title\":\"Help\",\"url\":\"https://help.example/\",\"description\":\"help text\"}],"
            + "\"polls\":[{\"id\":3,\"text\":\"Which?\",\"multipleChoice\":false,\"choices\":[{\"id\":4,\"text\":\"A\",\"votes\":1},{\"id\":5,\"text\":\"B\",\"votes\":2}]}],"
            + "\"slides\":[{\"encodedTitle\":\"U2xpZGU=\",\"imageUrl\":null,\"link\":null}]}";
}
