package app.di;

import android.content.Context;

import device.SdkPreferences;

public final class SdkPreferencesProvider implements dagger.internal.Factory {
    public final AppModule module;

    public final javax.inject.Provider<Context> contextProvider;

    public SdkPreferencesProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SdkPreferences get() {
        Context context = contextProvider.get();
        // Builds a new SdkPreferences on every call, using the Context current at that call and
        // the fixed name.
        return (SdkPreferences) dagger.internal.Preconditions.checkNotNull(new SdkPreferences(context, "ir.metrix.sdk"),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
