package app.inflate;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The locale wrapper the activities apply in attachBaseContext, before any resource is read.
 */
public final class LocaleHelper {
    private static final Locale PERSIAN = new Locale("fa");

    private LocaleHelper() {
    }

    /**
     * Returns the base context set to the app's Persian locale (right-to-left).
     */
    public static Context wrap(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(PERSIAN);
        configuration.setLayoutDirection(PERSIAN);
        return base.createConfigurationContext(configuration);
    }
}
