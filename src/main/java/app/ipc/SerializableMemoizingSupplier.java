/*
 * Serializable counterpart of the memoizing supplier, using the same double-checked locking and
 * flag ordering. It keeps the delegate for serialization and marks the cached value and the flag
 * transient. A deserialized copy therefore starts uninitialized and calls the delegate again on
 * its first get. The delegate is never dropped.
 */
package app.ipc;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {

  private final Supplier<T> delegate;

  @NullableDecl private transient T value;

  private transient volatile boolean initialized;

  SerializableMemoizingSupplier(Supplier<T> delegate) {
    this.delegate = NullChecks.checkNonNull(delegate);
  }

  @Override
  public final T get() {
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          T t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object shown =
        initialized ? "<supplier that returned " + value + ">" : delegate;
    return "Suppliers.memoize(" + shown + ")";
  }

}
