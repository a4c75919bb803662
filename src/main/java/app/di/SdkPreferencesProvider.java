/*
 * Creates an SdkPreferences from the provided Context and the name ir.metrix.sdk.
 */
package app.di;

import android.content.Context;

import device.SdkPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkPreferencesProvider implements Factory {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public SdkPreferencesProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SdkPreferences get() {
        // A new SdkPreferences is built on every get(). AppComponent does not memoize this
        // factory, so each call from ConnectorFactory yields a separate object over the same name.
        Context context = contextProvider.get();
        return Preconditions.checkNotNull(new SdkPreferences(context, "ir.metrix.sdk"),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
