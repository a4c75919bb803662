/*
 * Tests Suppliers.memoize and the scheduler factory reached through SchedulerHolder. A memoized
 * supplier is expected to keep its delegate's first successful result and to cache nothing after a
 * throw. Memoizing an already memoized supplier should return it unchanged. Its serialized form is
 * expected to drop the cached value, so a deserialized copy computes once more. The last test runs
 * one delayed task on a new executor and then shuts it down.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SuppliersTest {

    @Test
    public void memoizeCallsTheDelegateOnceAndRetriesAfterAThrow() {
        AtomicInteger calls = new AtomicInteger();
        Supplier<Integer> memo = Suppliers.memoize(() -> {
            // Only the first call throws; the second call returns 2, which matches the call count
            // at that point.
            if (calls.incrementAndGet() == 1) throw new IllegalStateException("first call fails");
            return calls.get();
        });
        assertThrows(IllegalStateException.class, memo::get);
        assertEquals(Integer.valueOf(2), memo.get());
        assertEquals(Integer.valueOf(2), memo.get());
        // Two calls in all: one failed, one succeeded, and the third get was served from the
        // cache.
        assertEquals(2, calls.get());
        assertSame(memo, Suppliers.memoize(memo));
    }

    static final class Counting implements Supplier<String>, Serializable {
        /**
         * Not transient, so the count travels inside the serialized delegate; the copy's delegate
         * resumes at 1 and next returns value 2.
         */
        int calls;

        @Override
        public String get() {
            return "value " + (++calls);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serializableFormSurvivesARoundTripAndComputesAgain() throws Exception {
        Supplier<String> memo = Suppliers.memoize(new Counting());
        assertEquals("value 1", memo.get());
        assertSame(memo, Suppliers.memoize(memo));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(memo);
        }
        Supplier<String> copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (Supplier<String>) in.readObject();
        }
        // The copy computes again instead of reusing value 1, so the cache is not serialized; the
        // second get then returns the cached value 2.
        assertEquals("value 2", copy.get());
        assertEquals("value 2", copy.get());
    }

    @Test
    public void defaultSchedulerFactoryRunsScheduledWork() throws Exception {
        // The arguments are passed as they stand; the test only needs a 10 ms delayed task to
        // finish within 5 seconds.
        ScheduledExecutorService executor = SchedulerHolder.getInstance().newScheduledExecutor(4, 8);
        try {
            ScheduledFuture<String> future = executor.schedule(() -> "ran", 10, TimeUnit.MILLISECONDS);
            assertEquals("ran", future.get(5, TimeUnit.SECONDS));
        } finally {
            // shutdownNow runs in finally so the executor's threads do not outlive the test when
            // the wait times out.
            executor.shutdownNow();
        }
    }
}
