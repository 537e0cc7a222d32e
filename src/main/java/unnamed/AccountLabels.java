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
}
