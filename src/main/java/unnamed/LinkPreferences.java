package unnamed;

import android.content.SharedPreferences;

/**
 * The link preference of LinkSheetActivity: whether every known link is looked up in the app, not
 * only links to the active account's own server. The code names no key for it; "openLinksInApp"
 * (off unless set) is this build's choice.
 */
public final class LinkPreferences {
    public static final String KEY = "openLinksInApp";

    private LinkPreferences() {
    }

    public static boolean isValid(SharedPreferences preferences) {
        return preferences.getBoolean(KEY, false);
    }
}
