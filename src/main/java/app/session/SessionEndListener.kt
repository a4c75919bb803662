package app.session

internal class SessionEndListener<T>(private val sessionTracker: SessionTracker) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    /**
     * The Boolean argument is ignored, so every call does the same work.
     */
    override fun accept(t: Boolean) {
        androidx.work.WorkManager.getInstance(sessionTracker.context).cancelAllWorkByTag("metrix_session_end_detector")
    }
}
