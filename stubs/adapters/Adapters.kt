/*
 * Replacement for the analytics library's internals (not served): the library's own JSON adapters: stamps are
 * written by Stamp.StampAdapter.
 */
package adapters

import app.stamp.Stamp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object Adapters {
    @JvmField
    val FACTORY = JsonAdapter.Factory { type, _, moshi ->
        if (Stamp::class.java.isAssignableFrom(Types.getRawType(type))) Stamp.StampAdapter(moshi) else null
    }
}
