package rx.internal

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

// Runs onNext; its exceptions go to onError, or to the log when there is no onError.
internal class SafeConsumer<T>(
    private val onNext: ((T) -> Unit)?,
    private val onError: ((Throwable) -> Unit)?,
    private val args: Array<String>
) : Consumer<T> {

    /**
     * Only Exception is caught; Errors still propagate to the caller.
     */
    override fun accept(value: T) {
        try {
            // A null onNext makes every value a no-op.
            onNext?.invoke(value)
        } catch (e: Exception) {
            // Without onError, the exception is logged with args instead.
            if (null != onError) {
                onError.invoke(e)
            } else {
                Logger.builder()
                    .args(*args)
                    .throwable(e)
                    .log()
            }
        }
    }
}
