package unnamed;

import android.content.SharedPreferences;

import java.util.List;

/** Reading the app's preferences. */
public final class PrefUtils {
    private PrefUtils() {
    }

    /**
     * A whole-number choice kept as text (a list row's value): the stored number where it is one
     * of the allowed values, else the default.
     */
    public static int readPref(SharedPreferences preferences, String key, List allowed, int defaultValue) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            Integer value = Integer.valueOf(stored);
            return allowed.contains(value) ? value : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
