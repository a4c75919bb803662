/*
 * Runs a local mock HTTP server for tests and starts the app's dependency graph against it. The
 * dispatcher logs each request in a list that is safe to read across threads and picks a JSON body
 * from the path. The init block then points the library's system properties at the server, builds
 * AppComponent, publishes it in MetrixGlobals and gets the config, dispatcher and lifecycle in
 * that order. Tests poll the log with waitForRequest and must call shutdown when done.
 */
package app.session

import app.di.AppComponent
import app.di.AppModule
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import scheduling.MetrixGlobals
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The analytics server for tests: it records every call and answers each path (the attribution
 * from the request's user id); the analytics library is started anew against it, as the app starts it.
 */
class AnalyticsServer(serverTimeOffsetMs: Long = 0) {
    val server = MockWebServer()
    /**
     * The server adds from its own threads while waitForRequest reads from the test thread, hence
     * a copy-on-write list.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val component: AppComponent

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                val body = when {
                    // serverTime is the current time plus serverTimeOffsetMs, so a test can set
                    // the server clock ahead or behind; the default 0 matches the local clock.
                    path.contains("sdk-config-v3") ->
                        """{"orderedItems":[],"serverTime":{"value":${System.currentTimeMillis() + serverTimeOffsetMs},"timeUnit":"MILLISECONDS"}}"""
                    // The campaign echoes the user-id query parameter, so a test can tell that the
                    // attribution it sees answers its own request.
                    path.contains("app-user-attribution-info") ->
                        """{"source":"ads","campaign":"${request.requestUrl!!.queryParameter("user-id")}"}"""
                    else -> """{"status":"ok"}"""
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        // Set before AppComponent is created, so anything the component reads from these
        // properties at build time sees this server and key.
        System.setProperty("analytics.baseUrl", server.url("/").toString())
        System.setProperty("analytics.apiKey", "test-key")
        component = AppComponent(AppModule(RuntimeEnvironment.getApplication()))
        MetrixGlobals.component = component
        component.sdkConfig.get()
        component.getDispatcher()
        // markReady is called last, after the config and dispatcher have been obtained.
        component.sdkLifecycle.get().markReady()
    }

    fun waitForRequest(pathPart: String): RecordedRequest {
        // Polls every 20 ms for up to 10 seconds and returns the earliest recorded request whose
        // path contains pathPart.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            requests.firstOrNull { it.path!!.contains(pathPart) }?.let { return it }
            Thread.sleep(20)
        }
        // The failure lists every recorded path so the requests that did arrive are visible.
        throw AssertionError("no request to $pathPart in ${requests.map { it.path }}")
    }

    fun shutdown() {
        System.clearProperty("analytics.apiKey")
        // The base URL is pointed at port 9 on loopback instead of being cleared, so later use of
        // the property reaches a local address rather than this stopped server.
        System.setProperty("analytics.baseUrl", "http://127.0.0.1:9/")
        server.shutdown()
    }
}
