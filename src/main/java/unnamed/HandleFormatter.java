package unnamed;

import android.content.Context;

/** An account's handle as the admin post card shows it: "@" before the username. */
public final class HandleFormatter {
    private HandleFormatter() {
    }

    public static CharSequence format(Context context, String username) {
        return "@".concat(username);
    }
}
