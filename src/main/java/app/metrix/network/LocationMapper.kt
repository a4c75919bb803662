package app.metrix.network

import app.inflate.Response
import rx.internal.Optional

/**
 * Extracts the "location" header of a response and wraps it in an [Optional].
 */
internal object LocationMapper : g8.d_2<Any?, Any?> {
    override fun a(t: Any?): Any? {
        // The input must be a Response, or the cast throws.
        val response = t as Response<*>
        val headers = response.headers()
        // A missing header still yields an Optional rather than an exception.
        val location = headers["location"]
        return Optional(location)
    }
}
