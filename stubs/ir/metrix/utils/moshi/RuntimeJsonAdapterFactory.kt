/*
 * Replacement for the analytics library's internals (not served): JSON for a family of types, each
 * subtype written with its label under the label key and read back as the subtype its label names.
 */
package ir.metrix.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class RuntimeJsonAdapterFactory<T> private constructor(private val baseType: Class<T>, private val labelKey: String) :
    JsonAdapter.Factory {
    private val labels = mutableListOf<String>()
    private val subtypes = mutableListOf<Class<out T>>()

    /**
     * Unlike Moshi's RuntimeJsonAdapterFactory, which throws when a label or subtype is registered
     * twice, this stub keeps both entries. A repeated label then always reads as the subtype first
     * registered with it, and a repeated subtype always writes its first label.
     */
    fun withSubtype(subtype: Class<out T>, label: String): RuntimeJsonAdapterFactory<T> {
        labels.add(label)
        subtypes.add(subtype)
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val value = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected an object at ${reader.path}")
                val label = value[labelKey] as? String ?: throw JsonDataException("Missing label for $labelKey")
                val index = labels.indexOf(label)
                if (index < 0) throw JsonDataException("Unknown label $label for $labelKey")
                return adapters[index].fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                val index = subtypes.indexOfFirst { it == value!!.javaClass }
                require(index >= 0) { "${value!!.javaClass} is not a registered subtype of $baseType" }
                val fields = LinkedHashMap<String, Any?>()
                fields[labelKey] = labels[index]
                fields.putAll(adapters[index].toJsonValue(value) as Map<String, Any?>)
                writer.jsonValue(fields)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
