/*
 * Logs each throwable it receives with a fixed message saying an unhandled exception terminated a
 * relay, adding the stored args and the throwable.
 */
package rx.internal

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

internal class RelayErrorLogger<T>(private val args: Array<String>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.builder()
            .message("Unhandled exception occurred in relay causing it to terminate")
            .args(*args)
            .throwable(e)
            .log()
    }
}
