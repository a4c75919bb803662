package app.di;

import android.content.Context;

import device.SdkPreferences;

public final class SdkPreferencesProvider implements y7.b_2 {
    public final AppModule module;

    public final o9.a_2<Context> contextProvider;

    public SdkPreferencesProvider(AppModule module, o9.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SdkPreferences get() {
        Context context = contextProvider.get();
        // Builds a new SdkPreferences on every call, using the Context current at that call and
        // the fixed name.
        return (SdkPreferences) y7.d_2.c(new SdkPreferences(context, "ir.metrix.sdk"),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
