package ba

/**
 * A function that reports its arity through c.
 */
public interface h_2<out R> : Function<R> {
    public fun c(): Int
}
