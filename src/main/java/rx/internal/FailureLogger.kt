/*
 * Passes each received throwable, together with the stored args, into a Logger builder and then
 * logs the built entry.
 */
package rx.internal

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

internal class FailureLogger<T>(private val args: Array<String>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.builder()
            .args(*args)
            .throwable(throwable)
            .log()
    }
}
