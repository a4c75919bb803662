/*
 * Drives two empty activities through Robolectric and checks what the session tracker records: the
 * screen flow, the start and stop events, and the session-end work enqueued with WorkManager.
 * waitUntil polls a condition and runs pending main-looper tasks between checks. The delayed end
 * of a session is reached by advancing Robolectric's clock, not by waiting. The second test checks
 * that a view-intent launch is logged together with its data.
 */
package app.session

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkManager
import ir.metrix.messaging.SendPriority
import ir.metrix.messaging.SessionStartEvent
import ir.metrix.messaging.SessionStopEvent
import java.time.Duration
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import scheduling.MetrixGlobals

/**
 * Two empty activities; their simple class names are what the screen flow is expected to record.
 */
class FirstScreen : Activity()
class SecondScreen : Activity()

/*
 * WorkManager (androidx.work) is instrumented so that it reads the time from Robolectric's clock, which parks its
 * delayed wake-ups on the main looper: idleFor then moves both together, whatever time the test takes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.work"])
class SessionsTest {
    /**
     * Polls for up to 10 seconds, running pending main-looper tasks and sleeping 20 ms between
     * checks, and throws AssertionError when time runs out.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in time")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAppStartsTheLibraryWhoseCallbacksFollowTheActivities() {
        // WorkManager is one per process: an earlier test's stays bound to that test's application.
        val context = RuntimeEnvironment.getApplication()
        // initialize expects no instance to be set yet, so the delegate is cleared first.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        // This test never sets the global component, so it must already exist from the
        // application's own start.
        val component = MetrixGlobals.component!!
        val tracker = component.sessionTracker.get()
        val events = component.getEventStore().events
        // Captured before any activity starts, so both the start and the stop event can be checked
        // against it.
        val sessionId = tracker.sessionIdProvider.sessionId

        val first = Robolectric.buildActivity(FirstScreen::class.java).setup()
        waitUntil { !tracker.sessionFlow.isEmpty() && events.isNotEmpty() }
        // The first event must be the session start, sent IMMEDIATE; the restart at the end is
        // expected with WHENEVER instead.
        val start = events[0] as SessionStartEvent
        assertEquals(SendPriority.IMMEDIATE, start.sendPriority)
        assertEquals(sessionId, start.sessionId)

        val second = Robolectric.buildActivity(SecondScreen::class.java).setup()
        waitUntil { tracker.sessionFlow.toList().size == 2 }
        second.pause()
        // Either a positive duration on the last screen or a recorded pause time shows that the
        // pause was handled.
        waitUntil { tracker.sessionFlow.last().duration > 0 || tracker.activityPauseTime.value > 0 }
        val seen = tracker.sessionFlow.last().endTime
        // A short real sleep so the resume gets a later timestamp than the pause and endTime
        // visibly changes.
        Thread.sleep(5)
        second.resume()
        waitUntil { tracker.sessionFlow.last().endTime != seen }
        assertEquals(listOf("FirstScreen", "SecondScreen"), tracker.sessionFlow.toList().map { it.name })

        // Reads all work under the unique name; ids that existed before this pause are kept so the
        // new request can be told apart.
        val endWork = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("metrix_session_end_detector").get() }
        val earlier = endWork().map { it.id }
        second.pause()
        waitUntil { endWork().any { it.state == WorkInfo.State.ENQUEUED && it.id !in earlier } }
        // single fails if this pause enqueued more than one new request.
        val work = endWork().single { it.id !in earlier }
        // Room keeps its queries off the main thread.
        assertEquals(30_000L, CompletableFuture.supplyAsync {
            WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.initialDelay
        }.get())
        val number = tracker.sessionIdProvider.sessionNumber
        // 29 seconds of clock time stays under the 30-second delay, so no stop event yet; 2 more
        // seconds, 31 in all, pass it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(events.none { it is SessionStopEvent })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the delay the stop event is appended and the session number goes up by one.
        waitUntil { events.last() is SessionStopEvent && tracker.sessionIdProvider.sessionNumber == number + 1 }
        val stop = events.last() as SessionStopEvent
        assertEquals(listOf("FirstScreen", "SecondScreen"), stop.screenFlow)
        assertEquals(sessionId, stop.sessionId)
        assertTrue(tracker.sessionFlow.isEmpty())
        assertEquals(number + 1, tracker.sessionIdProvider.sessionNumber)
        // The tracker moves to a new session id, while the stop event still carries the old one.
        assertNotEquals(sessionId, tracker.sessionIdProvider.sessionId)

        // Pausing and resuming after the session has ended opens a new session, whose start event
        // is a new object.
        first.pause()
        first.resume()
        waitUntil { events.last() is SessionStartEvent && events.last() !== start }
        assertEquals(SendPriority.WHENEVER, (events.last() as SessionStartEvent).sendPriority)
        // The global component must still be the same object after the whole session cycle.
        assertSame(component, MetrixGlobals.component)
    }

    @Test
    fun aDeepLinkLaunchIsLoggedWithItsData() {
        // create() alone is enough; the log line under the Analytics tag is expected to contain
        // the intent's URI text.
        Robolectric.buildActivity(FirstScreen::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("codein://open/7"))).create()
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.contains("deeplink") && it.msg.contains("codein://open/7") })
    }
}
