/*
 * Lets an implementing object act as a Kotlin by-delegate for read-write properties of type T.
 */
package device

import kotlin.reflect.KProperty

internal interface StorageProperty<T> {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
}
