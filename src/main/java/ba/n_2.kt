package ba

/**
 * Wraps a Class. Equality and hash depend only on that Class.
 */
internal class n_2(
    private val jClass: Class<*>,
    moduleName: String
) : d_2 {
    override fun a(): Class<*> = jClass

    override fun equals(other: Any?): Boolean = other is n_2 && a() == other.a()

    override fun hashCode(): Int = a().hashCode()

    override fun toString(): String = a().toString() + " (Kotlin reflection is not available)"
}
