package rx.internal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.Ref

// Collects items into lists and emits a list once the summed weights reach the threshold;
// whatever is left is emitted when the source completes.
internal class BufferedSubscribe<T : Any>(
    private val source: Observable<T>,
    private val progress: Ref.IntRef,
    private val threshold: Long,
    private val buffer: Ref.ObjectRef<MutableList<T>>,
    private val mapper: (T) -> Number
) : ObservableOnSubscribe<List<T>> {

    /**
     * Progress and buffer live in shared refs, so subscriptions of one instance share them.
     */
    override fun subscribe(emitter: ObservableEmitter<List<T>>) {

        // Weights 3 then 4 with threshold 5 emit both items after the second. A threshold of zero
        // or below emits each item alone.
        fun emitBatch() {
            if (progress.element >= threshold) {
                emitter.onNext(buffer.element)
                progress.element = 0
                // A fresh list is made, so an emitted list is not changed later.
                buffer.element = arrayListOf()
            }
        }

        // Weights are truncated to Int. On completion the remainder is emitted even when empty.
        // Disposing the downstream disposes this subscription to the source.
        emitter.setDisposable(source.subscribeBy(onNext = { value ->
            progress.element += mapper(value).toInt()
            buffer.element.add(value)
            emitBatch()
        }, onError = ErrorPropagator(emitter), onComplete = {
            emitter.onNext(buffer.element)
            emitter.onComplete()
        }))
    }

    /**
     * Forwards the source's error to the downstream emitter unchanged.
     */
    private class ErrorPropagator(private val emitter: ObservableEmitter<*>) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            emitter.onError(error)
        }
    }
}
