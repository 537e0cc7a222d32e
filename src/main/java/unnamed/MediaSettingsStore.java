package unnamed;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * The upload picture sizes the settings offer ("uploadPictureSize", as UploadPrefs lists them; 0
 * leaves the size to the server) and the settings read from the preferences.
 */
public final class MediaSettingsStore {
    public static final List<Integer> ENTRIES = Arrays.asList(0, 4096, 2048, 1024);

    private MediaSettingsStore() {
    }

    /** A stored size that is not a number or not one of ENTRIES counts as 0. */
    public static MediaSettings fromPreferences(SharedPreferences preferences) {
        int size;
        try {
            size = Integer.parseInt(preferences.getString("uploadPictureSize", "0"));
        } catch (ClassCastException | NumberFormatException e) {
            size = 0;
        }
        return new MediaSettings(size == 0 || !ENTRIES.contains(size) ? null : size);
    }
}
