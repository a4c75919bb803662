package app.di;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Returns module.context as held, not its application context.
        return (Context) dagger.internal.Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
    }
}
