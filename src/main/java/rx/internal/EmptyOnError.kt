package rx.internal

import e8.Observable
import g8.Function

internal object EmptyOnError : Function<Throwable, Observable<Any?>> {

    override fun apply(error: Throwable): Observable<Any?> {
        // Ignores the error and returns the Observable from Observable.q().
        return Observable.q()
    }
}
