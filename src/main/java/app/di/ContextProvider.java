package app.di;

import android.content.Context;

public final class ContextProvider implements y7.b_2 {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Returns module.context as held, not its application context.
        return (Context) y7.d_2.c(module.context, "Cannot return null from a non-@Nullable @Provides method");
    }
}
