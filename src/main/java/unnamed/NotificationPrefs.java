package unnamed;

import android.content.SharedPreferences;

/** The notifications list's preferences. */
public final class NotificationPrefs {
    /** How many notifications a page asks for when the user set none: the server's default page. */
    public static final int DEFAULT_PAGE_LIMIT = 40;

    private NotificationPrefs() {
    }

    /** The notifications a page asks the server for ("notificationsPageLimit"). */
    public static int pageLimit(SharedPreferences preferences) {
        int limit = preferences.getInt("notificationsPageLimit", DEFAULT_PAGE_LIMIT);
        return limit > 0 ? limit : DEFAULT_PAGE_LIMIT;
    }
}
