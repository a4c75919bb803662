package ba

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * The arity is fixed at construction.
 */
public abstract class j_2<out R>(override val arity: Int) : h_2<R>, FunctionBase<R>, Serializable {
    override fun c(): Int = arity

    override fun toString(): String = Reflection.renderLambdaToString(this)
}
