/*
 * Wraps a Kotlin lambda as an RxJava Consumer; accept hands the value straight to the lambda.
 */
package rx.internal

import io.reactivex.rxjava3.functions.Consumer

internal class ConsumerInvoker<T>(private val consumer: (T) -> Unit) : Consumer<T> {

    override fun accept(value: T) {
        consumer(value)
    }
}
