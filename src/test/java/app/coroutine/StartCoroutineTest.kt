/*
 * Tests the app's own startCoroutineCancellable and startCoroutineUndispatched extensions.
 * Recorder serves as a completion that only keeps the Result it is resumed with. The asserts read
 * that result right after each start call, so with nothing intercepting, each coroutine is
 * expected to have finished by then.
 */
package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartCoroutineTest {
    private class Recorder<T>(override val context: CoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    /** An interceptor that cannot intercept: starting through it fails before the body runs. */
    private object Broken : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        /**
         * Throwing here fails the start itself, before the block is resumed, which is why the test
         * expects ran to stay false.
         */
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
            throw IllegalStateException("cannot intercept")
    }

    @Test
    fun aFailureWhileStartingReachesTheCompletion() {
        var ran = false
        val block: suspend String.() -> Int = { ran = true; length }
        val completion = Recorder<Int>(Broken)
        block.startCoroutineCancellable("abc", completion)
        assertEquals("cannot intercept", completion.result!!.exceptionOrNull()!!.message)
        assertTrue(!ran)
    }

    @Test
    fun startedCoroutinesDeliverTheirResults() {
        val block: suspend String.() -> Int = { length }
        val cancellable = Recorder<Int>(EmptyCoroutineContext)
        block.startCoroutineCancellable("abc", cancellable)
        assertEquals(3, cancellable.result!!.getOrThrow())

        // this is the receiver string, so the thrown message is "bad". The undispatched start
        // hands that failure to the completion rather than throwing it at the caller.
        val failing: suspend String.() -> Int = { throw IllegalArgumentException(this) }
        val undispatched = Recorder<Int>(EmptyCoroutineContext)
        failing.startCoroutineUndispatched("bad", undispatched)
        assertEquals("bad", undispatched.result!!.exceptionOrNull()!!.message)
    }
}
