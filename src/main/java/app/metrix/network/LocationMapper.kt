package app.metrix.network

import retrofit2.Response
import rx.internal.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Extracts the "location" header of a response and wraps it in an [Optional].
 */
internal object LocationMapper : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        // The input must be a Response, or the cast throws.
        val response = t as Response<*>
        val headers = response.headers()
        // A missing header still yields an Optional rather than an exception.
        val location = headers["location"]
        return Optional(location)
    }
}
