/*
 * Keeps answered poll ids as one comma-joined string in the same preferences file that PrefsStore
 * uses.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the polls this user has answered, kept across runs.
 */
public class AnsweredPollsStore {
    private static final String KEY = "ANSWERED_POLL_IDS";

    private final SharedPreferences preferences;

    public AnsweredPollsStore(Context context) {
        this.preferences = context.getSharedPreferences(PrefsStore.FILE, Context.MODE_PRIVATE);
    }

    public List<Integer> getAnsweredIds() {
        List<Integer> ids = new ArrayList<>();
        // A missing or empty value splits into no parts and gives an empty list; "3,6" gives [3,
        // 6].
        for (String id : TextUtils.split(preferences.getString(KEY, ""), ",")) {
            ids.add(Integer.parseInt(id));
        }
        return ids;
    }

    public void saveAnsweredIds(List<Integer> ids) {
        // Replaces the whole stored list; apply writes asynchronously.
        preferences.edit().putString(KEY, TextUtils.join(",", ids)).apply();
    }
}
