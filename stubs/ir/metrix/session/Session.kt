/*
 * Replacement for the analytics library's internals (not served): a visited screen of the session,
 * and the session's failures.
 */
package ir.metrix.session

import device.Time

data class SessionActivity(val name: String, val startTime: Time, var endTime: Time, var duration: Long)

class SessionException(message: String, vararg val params: Pair<String, Any?>) :
    Exception(message + params.joinToString(prefix = " ") { "${it.first}=${it.second}" })
