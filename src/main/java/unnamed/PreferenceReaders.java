package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The status lists' display settings as stored in the preferences: a stored value names an entry
 * (its name in lower case); none stored, or an unknown one, gives the default.
 */
public final class PreferenceReaders {
    private PreferenceReaders() {
    }

    /** The media previews' size ("mediaPreviewSize"); DEFAULT by default. */
    public static MediaPreviewScale readMediaSize(SharedPreferences preferences) {
        String value = preferences.getString("mediaPreviewSize", null);
        for (MediaPreviewScale entry : MediaPreviewScale.values()) {
            if (entry.name().toLowerCase(Locale.ROOT).equals(value)) {
                return entry;
            }
        }
        return MediaPreviewScale.DEFAULT;
    }

    /** How the rows are separated ("postSeparators"); none by default. */
    public static DividerStyle readPostSeparators(SharedPreferences preferences) {
        String value = preferences.getString("postSeparators", null);
        for (DividerStyle entry : DividerStyle.values()) {
            if (entry.name().toLowerCase(Locale.ROOT).equals(value)) {
                return entry;
            }
        }
        return DividerStyle.NONE;
    }
}
