package app.inflate

/**
 * Both intercept and proceed may return null, so every caller has to handle a missing Response.
 */
fun interface Interceptor {

    /**
     * Called on the interceptor chain to handle its current request.
     */
    fun intercept(chain: Chain): Response?

    /**
     * A chain of interceptors. Provides access to the current [InflateRequest].
     */
    interface Chain {

        /**
         * Current [InflateRequest] that is being processed in the chain.
         */
        val request: InflateRequest

        /**
         * Propagates the processing to the next [Interceptor] to handle the given request.
         */
        fun proceed(request: InflateRequest): Response?
    }
}
