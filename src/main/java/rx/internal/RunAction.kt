package rx.internal

import g8.Action

/**
 * Adapts a Kotlin lambda to Action; run invokes it every time.
 */
internal class RunAction(private val action: () -> Unit) : Action {

    override fun run() {
        action()
    }
}
