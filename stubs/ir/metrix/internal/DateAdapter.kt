/*
 * Replacement for the analytics library's internals (not served): dates in JSON as milliseconds.
 */
package ir.metrix.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateAdapter {
    @ToJson
    fun toJson(date: Date): Long = date.time

    @FromJson
    fun fromJson(millis: Long): Date = Date(millis)
}
