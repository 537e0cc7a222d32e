/*
 * Static helper that returns whether a notification action allows system-generated replies.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActions2 {
    public static boolean allowsGeneratedReplies(Notification.Action action) {
        return action.getAllowGeneratedReplies();
    }
}
