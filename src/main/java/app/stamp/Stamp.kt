package app.stamp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import scheduling.writeJsonMap

/**
 * Base class of the stamps.
 * [StampAdapter] writes a stamp as a JSON object and does not support reading one.
 */
internal abstract class Stamp {
    /**
     * The JSON key each stamp is filed under is not written by the adapter. Subclasses decide what
     * goes inside the object.
     */
    abstract val stampType: StampType
    abstract val attributes: Map<String, Any?>

    /**
     * Called between beginObject and endObject, so it writes members only: the attributes.
     */
    protected open fun writeJson(moshi: Moshi, writer: JsonWriter) = writeJsonMap(moshi, writer, attributes)

    internal class StampAdapter(private val moshi: Moshi) : JsonAdapter<Stamp>() {
        override fun fromJson(reader: JsonReader?): Stamp = parseUnsupported()

        override fun toJson(writer: JsonWriter?, value: Stamp?) {
            writer?.apply {
                beginObject()
                // A null stamp still produces an empty object, because the braces are written
                // outside the null check.
                value?.writeJson(moshi, this)
                endObject()
            }
        }

        private fun parseUnsupported(): Stamp = throw NotImplementedError("ParcelStamp json parsing is not supported")
    }

    companion object {
    }
}
