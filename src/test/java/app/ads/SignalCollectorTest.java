/*
 * Tests how SignalCollector gets its sources. The value stored under g0_2.b1 picks which sources
 * are built, and p1 or the main thread sends the build to tn.a instead of doing it at once. The
 * tests swap tn.a for scheduled::add, so the build runs only when a test runs the queued runnable.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.bx2;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.tn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Executor realExecutor = tn.a;
    private final List<Runnable> scheduled = new ArrayList<>();

    @After
    public void tearDown() {
        // tn.a and both flags live beyond this test object, so they are put back here; otherwise
        // the next test would inherit this one's settings.
        tn.a = realExecutor;
        bx2.e().d(g0_2.b1, 0);
        bx2.e().d(g0_2.p1, false);
    }

    /** Built off the main thread with p1 off, so the sources are built at once. */
    private SignalCollector builtAtOnce(int mode) throws Exception {
        bx2.e().d(g0_2.b1, mode);
        FutureTask<SignalCollector> task = new FutureTask<>(() -> new SignalCollector(context, new rn("v1", false)));
        new Thread(task).start();
        return task.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void theModeFlagDecidesWhichSourcesAreBuilt() throws Exception {
        assertTrue(builtAtOnce(0).c(context).startsWith("v32 v1"));
        assertTrue(builtAtOnce(1).c(context).startsWith("fm1 v1"));
        SignalCollector both = builtAtOnce(2);
        assertTrue(both.c(context).startsWith("fm1 v1"));
        assertTrue(both.d(context, null, null).startsWith("v32 v1"));
    }

    @Test
    public void eventsBeforeTheSourceAreReplayedInOrderAndReadersWaitForTheBuild() throws Exception {
        tn.a = scheduled::add;
        bx2.e().d(g0_2.p1, true);
        SignalCollector collector = new SignalCollector(context, new rn("v1", false));
        // With p1 on, construction only queues one build runnable and builds nothing yet.
        assertEquals(1, scheduled.size());
        assertEquals("", collector.d(context, null, null));

        // These events arrive before any source exists. The expected string later shows them
        // replayed in arrival order, with the touch after the numbers.
        collector.b(1, 2, 3);
        collector.f(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, 6f, 0));
        FutureTask<String> reader = new FutureTask<>(() -> collector.c(context));
        new Thread(reader).start();
        // The reader is still blocked after 200 ms, because c waits for the deferred build instead
        // of answering early.
        Thread.sleep(200);
        assertFalse(reader.isDone());

        // Running the queued build releases the reader; events sent after it, like 7,8,9, are
        // appended after the replayed ones.
        scheduled.get(0).run();
        assertEquals("v32 v1 [1,2,3, touch 5.0,6.0]", reader.get(5, TimeUnit.SECONDS));
        collector.b(7, 8, 9);
        assertEquals("v32 v1 [1,2,3, touch 5.0,6.0, 7,8,9]", collector.g(context, "x", null, null));
    }

    @Test
    public void onTheMainThreadTheBuildGoesToTheExecutorAndAFailedBuildAnswersEmpty() {
        tn.a = scheduled::add;
        SignalCollector collector = new SignalCollector(context, null);
        assertEquals(1, scheduled.size());
        // A null second argument makes the build throw, and after that failure both c and g answer
        // empty.
        assertThrows(NullPointerException.class, () -> scheduled.get(0).run());
        assertEquals("", collector.c(context));
        assertEquals("", collector.g(context, "x", null, null));
    }
}
