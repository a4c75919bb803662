/*
 * Gives RxJava's Consumer of V its own name without adding any members.
 */
package rx.types

import io.reactivex.rxjava3.functions.Consumer

interface Sink<V> : Consumer<V>
