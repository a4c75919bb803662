package ba

/**
 * Single-pass iterator over an array.
 */
private class a_2<T>(private val array: Array<out T>) : Iterator<T> {
    private var index: Int = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores the index so hasNext stays false and later next calls throw again.
            index -= 1
            throw NoSuchElementException(e.message)
        }
    }
}
