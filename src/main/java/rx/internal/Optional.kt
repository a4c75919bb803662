/*
 * Holds a possibly null value inside a non-null data class; equality and hashing follow the held
 * value.
 */
package rx.internal

data class Optional<M>(val value: M?)
