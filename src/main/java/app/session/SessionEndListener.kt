package app.session

internal class SessionEndListener<T>(private val sessionTracker: SessionTracker) : g8.c_2<Boolean> {
    /**
     * The Boolean argument is ignored, so every call does the same work.
     */
    override fun a(t: Boolean) {
        v1.n_2.i(sessionTracker.context).d("metrix_session_end_detector")
    }
}
