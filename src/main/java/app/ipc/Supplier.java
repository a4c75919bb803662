/*
 * Functional interface whose single method, get, produces a value of type T.
 */
package app.ipc;

@FunctionalInterface
public interface Supplier<T> {
  T get();
}
