/*
 * Caches the first result of a delegate Supplier with double-checked locking. The volatile
 * initialized flag is written after value, so any reader that sees it set also sees the value. The
 * delegate is then dropped, and toString shows the cached value instead.
 */
package app.ipc;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class MemoizingSupplier<T> implements Supplier<T> {

  @NullableDecl
  private T value;

  private volatile boolean initialized;

  private volatile Supplier<T> delegate;

  MemoizingSupplier(Supplier<T> delegate) {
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
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object delegate = this.delegate;
    if (delegate == null) {
      delegate = "<supplier that returned " + value + ">";
    }
    return "Suppliers.memoize(" + delegate + ")";
  }

}
