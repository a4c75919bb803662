/*
 * Adds item to the tracker's activityNames when called, returning add's Boolean result.
 */
package app.session

import java.util.concurrent.Callable

internal class SetAddCallable<V>(val target: AppLifecycleTracker, val item: String) : Callable<Boolean> {
    override fun call(): Boolean {
        val boolean = target.activityNames.add(item)
        return boolean
    }

}
