package app.session

internal object SessionErrorSuppressor : io.reactivex.rxjava3.functions.Function<Throwable, io.reactivex.rxjava3.core.Maybe<Any>> {
    /**
     * Ignores which Throwable arrived and returns the same result for every error.
     */
    override fun apply(t: Throwable): io.reactivex.rxjava3.core.Maybe<Any> {
        return io.reactivex.rxjava3.core.Maybe.empty()
    }
}
