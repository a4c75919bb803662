/*
 * Checks two helpers. BufferedSubscribe, run through Observable.create, groups a source's items
 * into lists by their summed weight, emits what is left on completion and passes disposal on to
 * the source. SafeConsumer catches what its action throws and hands it to an error callback, or
 * logs it when there is none.
 */
package rx.internal

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RxHelpersTest {
    /**
     * Each value is its own weight, and the blocking toList waits for completion so the last,
     * flushed batch is included.
     */
    private fun batches(values: List<Int>, threshold: Long): List<List<Int>> {
        val buffer = Ref.ObjectRef<MutableList<Int>>().apply { element = arrayListOf() }
        return Observable.create(BufferedSubscribe(Observable.fromIterable(values), Ref.IntRef(), threshold, buffer) { it })
            .toList().blockingGet()
    }

    @Test
    fun bufferedSubscribeBatchesBySummedWeightAndFlushesTheRestOnCompletion() {
        // With threshold 5, 2 and 3 sum to 5 and form one batch, 5 alone forms the next, and the
        // remaining 1 arrives only at completion.
        assertEquals(listOf(listOf(2, 3), listOf(5), listOf(1)), batches(listOf(2, 3, 5, 1), 5))
        // An empty source still yields one batch, an empty list.
        assertEquals(listOf(listOf<Int>()), batches(emptyList(), 5))
    }

    @Test
    fun disposingTheBatchesLeavesTheSource() {
        val source = io.reactivex.rxjava3.subjects.PublishSubject.create<Int>()
        val buffer = Ref.ObjectRef<MutableList<Int>>().apply { element = arrayListOf() }
        Observable.create(BufferedSubscribe(source, Ref.IntRef(), 5, buffer) { it }).subscribe().dispose()
        assertTrue(!source.hasObservers())
    }

    @Test
    fun safeConsumerSendsOnNextsExceptionToOnErrorOrTheLog() {
        val heard = mutableListOf<String>()
        SafeConsumer<Int>({ throw IllegalStateException("bad $it") }, { heard.add(it.message!!) }, arrayOf("Tag")).accept(1)
        assertEquals(listOf("bad 1"), heard)

        SafeConsumer<Int>({ throw IllegalStateException("unheard $it") }, null, arrayOf("Tag")).accept(2)
        // With no error callback, the exception goes to the Analytics log tag, in a message that
        // starts with the given tag and holds the exception's message.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("Tag") && it.msg.contains("unheard 2") })
    }
}
