@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.resumeCancellableWith

/**
 * Starts this suspend function with the given [receiver] in a cancellable way.
 * A failure while starting is delivered to [completion].
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    try {
        // Creating, intercepting or resuming can throw before the body runs. The catch turns that
        // into a failed completion instead of an exception at the call site.
        createCoroutineUnintercepted(receiver, completion)
            .intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Resumes this continuation with [Unit] in a cancellable way.
 * A failure while resuming is delivered to [completion].
 */
internal fun Continuation<Unit>.resumeWithUnit(completion: Continuation<*>) {
    try {
        // The resume goes through the interceptor of this continuation's context rather than
        // running in the calling frame.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
