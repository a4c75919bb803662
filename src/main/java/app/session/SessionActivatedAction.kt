/*
 * Marks the session initialized, then emits true on the session state subject.
 */
package app.session

import io.reactivex.rxjava3.functions.Action

internal class SessionActivatedAction(private val resumeFunction: ActivityResumeFunction) : Action {
    override fun run() {
        SessionFlags.sessionInitialized = true
        resumeFunction.sessionManager.sessionStateSubject.accept(true)
    }
}
