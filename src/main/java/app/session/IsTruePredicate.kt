/*
 * Predicate that passes only true; a null input throws NullPointerException.
 */
package app.session

import io.reactivex.rxjava3.functions.Predicate

internal object IsTruePredicate : Predicate<Boolean> {

    override fun test(t: Boolean?): Boolean {
        return t!!
    }
}
