/*
 * Replacement for the analytics library's internals (not served): the library's start: whenReady completes once
 * the library is ready.
 */
package scheduling

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.CompletableSubject

class SdkLifecycle {
    private val ready = CompletableSubject.create()

    fun markReady() = ready.onComplete()

    fun whenReady(): Completable = ready
}
