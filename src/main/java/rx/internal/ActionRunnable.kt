/*
 * Adapts a Kotlin no-argument lambda to RxJava's Action; each run call invokes it.
 */
package rx.internal

import io.reactivex.rxjava3.functions.Action

internal class ActionRunnable(private val action: () -> Unit) : Action {

    override fun run() {
        action()
    }
}
