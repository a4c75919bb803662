/*
 * Joins Store and Sink with no added members; Store already extends Sink.
 */
package rx.types

interface Table<T, V> : Store<T, V>, Sink<V>
