/*
 * Replacement for the analytics library's internals (not served): the library's globals, set when the app
 * starts it.
 */
package scheduling

import app.di.AppComponent
import app.di.ComponentHolder

object MetrixGlobals {
    @JvmStatic
    var component: AppComponent? = null

    /** The app's id at the analytics server. */
    @JvmStatic
    var appId: String = ""

    val metrixComponent: ComponentHolder
        get() = component ?: throw IllegalStateException("the analytics library is not started")
}
