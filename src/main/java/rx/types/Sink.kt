package rx.types

/**
 * Marks a Consumer as a destination for values of type V.
 */
interface Sink<V> : Consumer<V>
