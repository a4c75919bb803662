/*
 * Predicate that passes only false; a null input throws NullPointerException.
 */
package app.session

import io.reactivex.rxjava3.functions.Predicate

internal object IsFalsePredicate : Predicate<Boolean> {

    override fun test(t: Boolean?): Boolean {
        return !t!!
    }
}
