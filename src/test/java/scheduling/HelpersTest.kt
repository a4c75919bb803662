/*
 * Checks helpers of the scheduling package, run under Robolectric so Android classes and the
 * application context are available. It covers subscribeKeepDoing's resubscription and error
 * routing, the small value and JSON-map helpers, and the User-Agent interceptor against a
 * MockWebServer. It also covers the Moshi setup that writes and reads events by their type.
 */
package scheduling

import app.di.AppModule
import app.di.MoshiProvider
import app.metrix.network.UserAgentInterceptor
import device.Time
import events.Event
import io.reactivex.rxjava3.core.Observable
import ir.metrix.messaging.EventType
import ir.metrix.messaging.SendPriority
import ir.metrix.messaging.SessionStartEvent
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun subscribeKeepDoingResubscribesAfterErrors() {
        val tries = AtomicInteger()
        val seen = mutableListOf<Int>()
        // defer builds a new source for each subscription, so the first two fail and the third
        // emits 7. A count of 3 means two resubscriptions, and asserting right after the call
        // shows they ran on the calling thread.
        Observable.defer { if (tries.incrementAndGet() < 3) Observable.error(IllegalStateException()) else Observable.just(7) }
            .subscribeKeepDoing("Test", onNext = { seen.add(it) })
        assertEquals(listOf(7), seen)
        assertEquals(3, tries.get())
    }

    @Test
    fun subscribeKeepDoingHandsErrorsToOnError() {
        val heard = mutableListOf<String>()
        var tries = 0
        // The first subscription fails upstream, and the second emits 1, whose onNext throws.
        // Exactly two messages are expected, so a consumer exception reaches onError without
        // another resubscription.
        Observable.defer { if (++tries < 2) Observable.error(IllegalStateException("upstream")) else Observable.just(1) }
            .subscribeKeepDoing("Test", onError = { heard.add(it.message!!) }, onNext = { throw IllegalStateException("consumer") })
        assertEquals(listOf("upstream", "consumer"), heard)
    }

    @Test
    fun valueHelpers() {
        // -1 % 5 is -1 in Kotlin, so the expected 4 shows a negative remainder is shifted into
        // 0..4.
        assertEquals(4, positiveModulo(-1, 5))
        assertEquals(2, positiveModulo(12, 5))
        assertEquals("Agent/1 ()", stripNonAscii("Agent/1 (ü€)"))
        assertEquals(Int.MAX_VALUE, getStaticFieldValue("java.lang.Integer", "MAX_VALUE"))
        assertEquals("none", getStaticFieldValue("no.such.Type", "FIELD", "none"))
        // The null inside the nested map is removed too, not only the top-level one.
        assertEquals(mapOf("a" to 1, "m" to mapOf("y" to "z")), removeNullValues(mapOf("a" to 1, "b" to null, "m" to mapOf("x" to null, "y" to "z"))))

        val buffer = Buffer()
        val writer = com.squareup.moshi.JsonWriter.of(buffer)
        writer.beginObject()
        // The expected JSON lacks skip and list, so null values and lists are not written, while
        // nested maps become objects. The caller opens and closes the enclosing object itself.
        writeJsonMap(com.squareup.moshi.Moshi.Builder().build(), writer,
            mapOf("s" to "t", "n" to 2, "b" to true, "skip" to null, "list" to listOf(1), "m" to mapOf("k" to 1.5)))
        writer.endObject()
        assertEquals("""{"s":"t","n":2,"b":true,"m":{"k":1.5}}""", buffer.readUtf8())
    }

    @Test
    fun theUserAgentIsTheSystemsWithoutNonAsciiOrTheDefault() {
        val server = MockWebServer()
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(UserAgentInterceptor).build()
            System.setProperty("http.agent", "Dalvik/2.1 (Linux; ü)")
            server.enqueue(MockResponse())
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
            assertEquals("Dalvik/2.1 (Linux; )", server.takeRequest().getHeader("User-Agent"))
            System.clearProperty("http.agent")
            server.enqueue(MockResponse())
            // The same client sends a different header once the property is cleared, so http.agent
            // is read on each request, with Android-Agent used when it is unset.
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
            assertEquals("Android-Agent", server.takeRequest().getHeader("User-Agent"))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun eventsAreWrittenAndReadBackByTheirType() {
        val moshi = MoshiProvider(AppModule(RuntimeEnvironment.getApplication())).get().moshi
        val event = SessionStartEvent(EventType.SESSION_START, "id1", "s1", 3, Time(9, TimeUnit.SECONDS), SendPriority.WHENEVER)
        val json = moshi.adapter(Event::class.java).toJson(event)
        // The JSON opens with the type field, and reading it back as Event gives an equal
        // SessionStartEvent.
        assertEquals(true, json.startsWith("{\"type\":\"SESSION_START\""))
        assertEquals(event, moshi.adapter(Event::class.java).fromJson(json))
    }
}
