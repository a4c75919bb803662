package ba

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KCallable

/**
 * Wraps a Class. Equality and hash depend only on that Class.
 */
internal class n_2(
    override val jClass: Class<*>,
    moduleName: String
) : ClassBasedDeclarationContainer {
    fun a(): Class<*> = jClass

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean = other is n_2 && a() == other.a()

    override fun hashCode(): Int = a().hashCode()

    override fun toString(): String = a().toString() + " (Kotlin reflection is not available)"
}
