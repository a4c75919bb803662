/*
 * Checks that an exception thrown in a NamedScheduler task or a SessionLifecycleCallbacks callback
 * is logged under the Analytics tag with the thread's name. The error is also sent to
 * AnalyticsServer as a store request carrying the test key, unless MetrixGlobals.component is
 * null, in which case it is only logged.
 */
package app.crash

import android.app.Activity
import app.session.AnalyticsServer
import app.session.AppLifecycleTracker
import app.session.SessionLifecycleCallbacks
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import scheduling.MetrixGlobals
import scheduling.NamedScheduler

@RunWith(RobolectricTestRunner::class)
class CrashReportsTest {
    private fun loggedError(text: String) = ShadowLog.getLogsForTag("Analytics").any { it.msg.contains(text) }

    @Test
    fun errorsInNamedTasksAndLifecycleCallbacksAreLoggedAndReported() {
        val analytics = AnalyticsServer()
        try {
            // trampoline runs the task at once on the test thread, so the log entry already exists
            // when the next line checks it.
            NamedScheduler("test thread", Schedulers.trampoline()).scheduleDirect { throw IllegalStateException("task broke") }
            assertTrue(loggedError("Unhandled error occurred in Acme test thread"))
            val report = analytics.waitForRequest("/api/6/store/")
            assertTrue(report.getHeader("X-Sentry-Auth")!!.contains("sentry_key=test-key"))
            assertTrue(report.body.readUtf8().contains("task broke"))

            // Clearing the recorded requests makes the second wait depend on a new report, the one
            // from the lifecycle error.
            analytics.requests.clear()
            SessionLifecycleCallbacks(AppLifecycleTracker()).onActivityCreated(Activity(), null)
            assertTrue(loggedError("Unhandled error occurred in Metrix Main Thread"))
            analytics.waitForRequest("/api/6/store/")
        } finally {
            analytics.shutdown()
        }
    }

    @Test
    fun beforeTheComponentIsSetAnErrorIsOnlyLogged() {
        MetrixGlobals.component = null
        NamedScheduler("early", Schedulers.trampoline()).createWorker().schedule { throw IllegalStateException("too early") }
        assertTrue(loggedError("Unhandled error occurred in Acme early"))
    }
}
