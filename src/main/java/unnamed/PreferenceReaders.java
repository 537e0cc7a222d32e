package unnamed;

import android.content.SharedPreferences;

/**
 * The status lists' display settings as stored in the preferences, read as the first commit's
 * ApiHelper.readMediaPreviewSize and readPostSeparators read them (ApiHelper is out): the entry
 * whose value is the stored string; none stored, or an unknown one, gives DEFAULT.
 */
public final class PreferenceReaders {
    private PreferenceReaders() {
    }

    /** The media previews' size ("mediaPreviewSize"). */
    public static MediaPreviewScale readMediaSize(SharedPreferences preferences) {
        String value = preferences.getString("mediaPreviewSize", null);
        for (MediaPreviewScale entry : MediaPreviewScale.values()) {
            if (entry.value.equals(value)) {
                return entry;
            }
        }
        return MediaPreviewScale.DEFAULT;
    }

    /** How the rows are separated ("postSeparators"). */
    public static DividerStyle readPostSeparators(SharedPreferences preferences) {
        String value = preferences.getString("postSeparators", null);
        for (DividerStyle entry : DividerStyle.values()) {
            if (entry.value.equals(value)) {
                return entry;
            }
        }
        return DividerStyle.DEFAULT;
    }
}
