/*
 * A single shared no-argument function whose invocation does nothing and returns Unit.
 */
package rx.internal

internal object ReturnUnitAction : () -> Unit {
    override fun invoke() {

    }
}
