/*
 * Chooses a memoizing wrapper. A delegate that already memoizes is returned as it is, a
 * Serializable delegate gets the serializable variant, and any other delegate gets the plain one.
 */
package app.ipc;

import java.io.Serializable;

public final class Suppliers {

  public static <T> Supplier<T> memoize(Supplier<T> delegate) {
    if ((delegate instanceof MemoizingSupplier)
        || (delegate instanceof SerializableMemoizingSupplier)) {
      return delegate;
    }
    return (delegate instanceof Serializable)
        ? new SerializableMemoizingSupplier<T>(delegate)
        : new MemoizingSupplier<T>(delegate);
  }

}
