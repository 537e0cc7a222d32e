package unnamed;

import android.content.SharedPreferences;

import java.util.List;

/**
 * The upload picture sizes the settings offer ("uploadPictureSize", UploadPrefs.pictureSizes; 0
 * leaves the size to the server) and the settings read from the preferences
 * (UploadPrefs.readUploadSettings).
 */
public final class MediaSettingsStore {
    public static final List<Integer> ENTRIES = UploadPrefs.pictureSizes;

    private MediaSettingsStore() {
    }

    /** A stored size that is not a number or not one of ENTRIES counts as 0, no size. */
    public static MediaSettings fromPreferences(SharedPreferences preferences) {
        return new MediaSettings(UploadPrefs.readUploadSettings(preferences).pictureSize);
    }
}
