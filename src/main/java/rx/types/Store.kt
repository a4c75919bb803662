/*
 * Combines a Sink of V with lookup by key T, through get or invocation, plus readers that consume,
 * dispose and look up.
 */
package rx.types

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

interface Store<T, V> : Sink<V>, (T) -> V {
    fun openReader(): Store.Reader<T, V>
    fun get(key: T): V

    interface Reader<T, V> : Consumer<V>, Disposable, (T) -> V
}
