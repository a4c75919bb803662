/*
 * Replacement for the analytics library's internals (not served): the WorkManager task that ends a session once
 * its delay passed: it sends the stop event with the session's flow, then starts a new session.
 */
package ir.metrix.session

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.session.SessionEndCallable
import app.session.SessionEndedLogger
import app.session.SessionRenewer
import io.reactivex.rxjava3.core.Completable
import scheduling.MetrixGlobals

internal class SessionEndDetectorTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val tracker = MetrixGlobals.component?.sessionTracker?.get() ?: return Result.success()
        Completable.fromCallable(SessionEndCallable(tracker))
            .doOnSubscribe(SessionEndedLogger(tracker))
            .doOnComplete(SessionRenewer(tracker))
            .blockingAwait()
        return Result.success()
    }
}
