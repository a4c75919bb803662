/*
 * On any boolean signal, cancels all WorkManager jobs tagged as the session end detector, whatever
 * the value.
 */
package app.session

import io.reactivex.rxjava3.functions.Consumer
import androidx.work.WorkManager

internal class SessionEndListener<T>(private val sessionTracker: SessionTracker) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        WorkManager.getInstance(sessionTracker.context).cancelAllWorkByTag("metrix_session_end_detector")
    }
}
