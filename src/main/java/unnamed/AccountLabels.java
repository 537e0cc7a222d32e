package unnamed;

import android.content.Context;

import social.ree.chudsky.R;

/** Labels of accounts in the admin screens. */
public final class AccountLabels {
    private AccountLabels() {
    }

    /** The user name as the app writes it ("@name"). */
    public static String format(Context context, String username) {
        return context.getString(R.string.status_username_format, username);
    }

    /** The tags the app names with a label of its own (none: a tag shows as it is). */
    public static final java.util.Set<String> labelKeys = java.util.Collections.emptySet();

    /** The label of tag for the tag picker, or null when the app has none for it (labelKeys). */
    public static String tagLabel(Context context, String tag) {
        return null;
    }
}
