/*
 * Adapts a Kotlin function to Runnable so schedulers can run it.
 */
package scheduling

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() = function()
}
