/*
 * Looks up the telephony system service through the application context of the provided Context on
 * each get(), and returns it typed as TelephonyManager.
 */
package app.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelephonyManagerProvider implements Factory {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public TelephonyManagerProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelephonyManager get() {
        // instanceof is false for a null service, so the cast below never throws, and both an
        // absent service and one of an unexpected type give null.
        Context context = contextProvider.get();
        // The application context keeps the lookup off any Activity.
        Object systemService = context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service is unavailable
        return systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
    }
}
