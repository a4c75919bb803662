@file:JvmName("f_2")

package ba

private val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * The reported size is only a hint. The iterator may yield fewer or more elements, and the result
 * matches what it yields.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Empty input returns one shared zero-length array.
    if (size == 0) return EMPTY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY

    var result = arrayOfNulls<Any>(size)

    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // Grows by about 1.5x: index 10 gives (31 ushr 1) = 15. If the product overflows, ushr
            // keeps the value non-negative and the check below caps it.
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // Trims the unused tail when the iterator ends early.
                return result.copyOf(index)
            }
        }
    }
}

/**
 * Fills the given array when it is large enough. Otherwise it allocates one with the same
 * component type.
 */
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // A null after the last element marks the end for the caller.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    var result =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0

    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                if (result === array) {
                    // When the caller's array is reused and not full, the slot after the last
                    // element is nulled.
                    array[index] = null
                    return array
                }
                return result.copyOf(index)
            }
        }
    }
}
