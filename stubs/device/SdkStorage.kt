/*
 * Replacement for the analytics library's internals (not served): the library's storage, kept across runs in
 * SharedPreferences: values as text, objects and lists as JSON. A value not stored yet reads its
 * default, which is stored then.
 */
package device

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.reflect.KProperty

internal class SdkStorage(private val moshi: Moshi, context: Context) {
    private val preferences = context.getSharedPreferences("analytics_storage", Context.MODE_PRIVATE)

    private inner class Stored<T>(private val name: String, private val default: T,
                                  private val read: (String) -> T, private val write: (T) -> String) : StorageProperty<T> {
        // Reading a missing value and storing its default is one step under the preferences' lock,
        // so a value another thread stores meanwhile is not overwritten with the default.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            synchronized(preferences) {
                val text = preferences.getString(name, null) ?: return default.also { setValue(thisRef, property, it) }
                return read(text)
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = synchronized(preferences) {
            preferences.edit().putString(name, write(value)).apply()
        }
    }

    fun <T> storedObject(name: String, default: T, type: Class<T>): StorageProperty<T> {
        val adapter = moshi.adapter(type)
        return Stored(name, default, { adapter.fromJson(it) ?: default }, { adapter.toJson(it) })
    }

    fun stringProperty(name: String, default: String): StorageProperty<String> = Stored(name, default, { it }, { it })

    fun intProperty(name: String, default: Int): StorageProperty<Int> = Stored(name, default, { it.toInt() }, { it.toString() })

    fun storedBoolean(name: String, default: Boolean): StorageProperty<Boolean> =
        Stored(name, default, { it.toBoolean() }, { it.toString() })

    fun <T> storedList(name: String, type: Class<T>): StorageFlow<T> {
        val adapter = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
        val items = preferences.getString(name, null)?.let { adapter.fromJson(it) }.orEmpty()
        return StorageFlow(items) { preferences.edit().putString(name, adapter.toJson(it)).apply() }
    }
}

/** A stored list: changes are kept once saved (add and clear save at once). */
internal class StorageFlow<T>(items: List<T>, private val store: (List<T>) -> Unit) {
    private val items = items.toMutableList()

    fun add(item: T) {
        items.add(item)
        save()
    }

    fun last(): T = items.last()

    fun isEmpty(): Boolean = items.isEmpty()

    fun clear() {
        items.clear()
        save()
    }

    fun save() = store(items.toList())

    fun toList(): List<T> = items.toList()

    override fun toString() = items.toString()
}
