/*
 * Turns every throwable into an empty Maybe, discarding the error itself.
 */
package app.session

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Maybe

internal object SessionErrorSuppressor : Function<Throwable, Maybe<Any>> {
    override fun apply(t: Throwable): Maybe<Any> {
        return Maybe.empty()
    }
}
