package app.session

internal object SessionErrorSuppressor : g8.d_2<Throwable, e8.j_2<Any>> {
    /**
     * Ignores which Throwable arrived and returns the same result for every error.
     */
    override fun a(t: Throwable): e8.j_2<Any> {
        return e8.j_2.q()
    }
}
