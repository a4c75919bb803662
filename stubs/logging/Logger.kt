/*
 * Replacement for the analytics library's log builder (its internals are not served): the message,
 * tags and error set on it are written as one error line by log().
 */
package logging

import logger.SdkLog

class Logger private constructor() {
    private var message: String? = null
    private var args: Array<out String> = emptyArray()
    private var throwable: Throwable? = null

    fun message(message: String) = apply { this.message = message }

    fun args(vararg args: String) = apply { this.args = args }

    fun throwable(throwable: Throwable) = apply { this.throwable = throwable }

    fun log() = SdkLog.error(*args, message, throwable = throwable)

    companion object {
        @JvmStatic
        fun builder() = Logger()
    }
}
