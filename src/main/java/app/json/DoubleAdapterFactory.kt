package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads a json number as a Double only in case it has a decimal point in its string,
 * otherwise as a Long.
 */
class DoubleAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any other type returns null, so Moshi moves on to the next factory for it.
        if (type != Double::class.java && type != java.lang.Double::class.java) return null

        // Let Moshi handle the creation of the actual Double adapter
        val delegateAdapter = moshi.nextAdapter<Any>(this, type, annotations)

        return DoubleAdapter(delegateAdapter)
    }

    /**
     * Typed as JsonAdapter<Any> so one adapter can hand back either a Long or a Double for a
     * Double-typed value.
     */
    class DoubleAdapter(private val adapter: JsonAdapter<Any>) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            if (reader.peek() != JsonReader.Token.NUMBER) {
                // It's not a number; delegate to the original adapter to handle
                return adapter.fromJson(reader)
            }
            // It's a number, get its string representation
            val valueString = reader.nextString()
            // A dot in the text makes a Double: "10.0" reads as the Double 10.0, while "10" reads
            // as the Long 10. Text that is no Long, such as "1e5" or a whole number past the Long
            // range, reads as a Double too.
            return if (valueString.contains(".")) {
                // If number string has a dot in any form like "10.", ".1", "10.1", we need to get the double number.
                valueString.toDouble()
            } else {
                valueString.toLongOrNull() ?: valueString.toDouble()
            }
        }

        /**
         * Writing does not mirror the read split; every value goes through the delegate.
         */
        override fun toJson(writer: JsonWriter, value: Any?) {
            // Delegate serialization to the original adapter
            adapter.toJson(writer, value)
        }
    }
}
