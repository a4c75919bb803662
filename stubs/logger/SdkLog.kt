/*
 * Replacement for the analytics library's logger (its internals are not served): each call writes
 * one line to the Android log, its parts joined (pairs as key=value) and its error's stack trace
 * after them.
 */
package logger

import android.util.Log

object SdkLog {
    private const val TAG = "Analytics"

    fun debug(vararg parts: Any?, throwable: Throwable? = null) = write(Log.DEBUG, parts, throwable)

    fun info(vararg parts: Any?, throwable: Throwable? = null) = write(Log.INFO, parts, throwable)

    fun log(vararg parts: Any?, throwable: Throwable? = null) = write(Log.INFO, parts, throwable)

    fun warn(vararg parts: Any?, throwable: Throwable? = null) = write(Log.WARN, parts, throwable)

    fun error(vararg parts: Any?, throwable: Throwable? = null) = write(Log.ERROR, parts, throwable)

    private fun write(level: Int, parts: Array<out Any?>, throwable: Throwable?) {
        val error = throwable ?: parts.lastOrNull { it is Throwable } as Throwable?
        val text = parts.filter { it !is Throwable && it != null }
            .joinToString(" ") { if (it is Pair<*, *>) "${it.first}=${it.second}" else it.toString() }
        Log.println(level, TAG, if (error == null) text else text + "\n" + Log.getStackTraceString(error))
    }
}
