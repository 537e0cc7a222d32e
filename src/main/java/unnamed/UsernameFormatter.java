package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/** An account's handle as the moderation menu writes it (NameFormatter's "@name"). */
public final class UsernameFormatter {
    /** The formats kept beside the handle's: none. */
    public static final Set entries = Collections.emptySet();

    private UsernameFormatter() {
    }

    public static String format(Context context, String username) {
        return NameFormatter.format(context, username);
    }
}
