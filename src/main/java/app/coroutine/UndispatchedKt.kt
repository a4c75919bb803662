// Uses internal helpers of the coroutine libraries
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs this suspend function with [receiver] directly in the calling thread, within the thread context of
 * [completion]. A result that is ready at once, or a failure, is delivered to [completion].
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // probeCoroutineCreated may wrap completion for debug probes, so every result below goes to
    // the returned continuation.
    val actual = probeCoroutineCreated(completion)
    var result: Any?
    try {
        val context: CoroutineContext = completion.context
        // The synchronous part of the body runs with the thread-context elements of completion's
        // context installed. The finally restores the previous values even when the body throws.
        val oldValue: Any? = kotlinx.coroutines.internal.updateThreadContext(context, null)
        try {
            result = startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            kotlinx.coroutines.internal.restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed completion rather than propagating to the caller.
        actual.resumeWithException(e)
        return
    }
    // COROUTINE_SUSPENDED means the body will resume completion itself later. Resuming here too
    // would complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actual.resume(result as T)
    }
}
