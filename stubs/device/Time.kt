/*
 * Replacement for the analytics library's internals (not served): a length of time in a unit.
 */
package device

import java.util.concurrent.TimeUnit

data class Time(val value: Long, val timeUnit: TimeUnit) {
    fun toMillis(): Long = timeUnit.toMillis(value)
}
