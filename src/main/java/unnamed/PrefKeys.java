package unnamed;

import android.content.SharedPreferences;

/** Reads of the settings the lists share. */
public final class PrefKeys {
    private PrefKeys() {
    }

    /** How many items a list's page asks for: the page limit the notifications' settings keep. */
    public static int readLimit(SharedPreferences preferences) {
        return NotificationPrefs.pageLimit(preferences);
    }
}
