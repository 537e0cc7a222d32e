package unnamed;

import android.content.Context;
import android.os.Environment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import social.ree.chudsky.R;

/**
 * Where saved media goes ("mediaSaveLocation" stores its value): a public folder (path) and, in
 * it, the app's own folder (displayName).
 */
public enum SaveLocation {
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS, "downloads"),
    PICTURES(Environment.DIRECTORY_PICTURES, "pictures");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final SaveLocation defaultLocation = DOWNLOADS;

    public final String path;
    public final String value;

    SaveLocation(String path, String value) {
        this.path = path;
        this.value = value;
    }

    /** The folder inside path: the app's name. */
    public String displayName(Context context) {
        return context.getString(R.string.app_name);
    }
}
