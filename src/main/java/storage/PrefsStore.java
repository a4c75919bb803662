package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, kept in its SharedPreferences. A missing key reads "" (0 for
 * ints), so callers can compare with equals straight away.
 */
public class PrefsStore {
    static final String FILE = "app_prefs";

    private final SharedPreferences preferences;

    public PrefsStore(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
