/*
 * Supplies the Context stored in AppModule, reading the field on each get() and throwing
 * NullPointerException with the given message if it is null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
    }
}
