package app.di;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyManagerProvider implements dagger.internal.Factory {
    public final AppModule module;

    public final javax.inject.Provider<Context> contextProvider;

    public TelephonyManagerProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelephonyManager get() {
        Context context = contextProvider.get();
        // "phone" is the value of Context.TELEPHONY_SERVICE; the application context keeps the
        // lookup off any Activity.
        Object systemService = context.getApplicationContext().getSystemService("phone");
        // Null when the telephony service is unavailable
        return systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
    }
}
