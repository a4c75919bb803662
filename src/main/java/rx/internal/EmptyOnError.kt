package rx.internal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object EmptyOnError : Function<Throwable, Observable<Any?>> {

    override fun apply(error: Throwable): Observable<Any?> {
        // Ignores the error and returns the Observable from Observable.empty().
        return Observable.empty()
    }
}
