package ba

import java.io.Serializable

/**
 * The arity is fixed at construction.
 */
public abstract class j_2<out R>(private val arity: Int) : h_2<R>, Serializable {
    override fun c(): Int = arity

    override fun toString(): String = v_2.f(this)
}
