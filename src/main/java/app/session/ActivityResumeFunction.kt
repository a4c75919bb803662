/*
 * Maps a resumed activity name to a started subscription that waits for SDK readiness, runs
 * SessionStartCallable, logs the outcome, and finally marks the session active.
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

internal class ActivityResumeFunction(val sessionManager: SessionTracker) : Function<String, Disposable> {
    override fun apply(activityName: String?): Disposable {
        // A null name fails at activityName!! while the chain is being built, before the
        // subscription is created.
        return sessionManager.sdkLifecycle.whenReady()
            .andThen(Completable.fromCallable(SessionStartCallable(sessionManager, activityName!!)))
            .doOnComplete(ResumeUpdateLogger(this))
            .doOnError(ResumeErrorHandler(this))
            .doFinally(SessionActivatedAction(this))
            .subscribe()
    }
}
