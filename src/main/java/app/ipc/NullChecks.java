/*
 * Wraps Objects.requireNonNull: returns the reference unchanged, or throws NullPointerException
 * when it is null.
 */
package app.ipc;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class NullChecks {
  @NonNullDecl
  public static <T> T checkNonNull(@NonNullDecl T reference) {
    return Objects.requireNonNull(reference);
  }
}
