package unnamed;

import android.content.Context;

import social.ree.chudsky.R;

/** An account's handle as the app writes it ("@name"). */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static String format(Context context, String username) {
        return context.getString(R.string.status_username_format, username);
    }
}
