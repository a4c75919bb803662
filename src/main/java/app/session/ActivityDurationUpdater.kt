/*
 * Maps an activity name to a started subscription that waits for SDK readiness, ends that activity
 * in the session flow, logs success or failure, then marks the session paused.
 */
package app.session

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

internal class ActivityDurationUpdater(val sessionManager: SessionTracker) : Function<String, Disposable> {
    override fun apply(activityName: String?): Disposable {
        return sessionManager.sdkLifecycle.whenReady()
            .andThen(sessionManager.endActivity(activityName!!))
            .doOnComplete(DurationUpdateLogger(this))
            .doOnError(DurationErrorHandler(this))
            .doFinally(SessionPausedAction(this))
            .subscribe()
    }
}
