/*
 * A single shared function that takes any non-null value and does nothing with it.
 */
package rx.internal

internal object Discard : (Any) -> Unit {
    override fun invoke(value: Any) {

    }
}
