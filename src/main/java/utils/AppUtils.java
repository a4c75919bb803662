package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.NumberFormat;
import java.util.Locale;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Redraws the activity's window, so texts changed behind a dialog show at once.
     */
    public static void refresh(Activity activity) {
        activity.getWindow().getDecorView().invalidate();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Groups thousands: 1500000 gives "1,500,000". The callers add the currency label.
     */
    public static String formatPrice(int price) {
        return NumberFormat.getIntegerInstance(Locale.US).format(price);
    }

    /**
     * A numeric value grouped in thousands with the suffix after it; other text is returned as
     * it is, and null stays null.
     */
    public static String formatAmount(String value, String suffix) {
        if (value == null || !value.trim().matches("\\d+")) {
            return value;
        }
        return formatPrice(Integer.parseInt(value.trim())) + suffix;
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/iransans_light.ttf");
    }
}
