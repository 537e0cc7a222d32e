package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

/** The account's notification settings as the moderation notifications read them. */
public final class NotificationSettings {
    private NotificationSettings() {
    }

    /** Sound, vibration and light as the account chose them (channels take these over from API 26). */
    public static void applyAccountDefaults(Account account, TextCompat builder) {
        int defaults = 0;
        if (account.notificationSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (account.notificationVibration) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (account.notificationLight) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.notification.defaults = defaults;
    }

    public static NotificationManager notificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    /** The categories on for an account that has no channel yet: all of them. */
    public static Set<AccountInfo2> enabledCategories(Account account, Context context) {
        return EnumSet.allOf(AccountInfo2.class);
    }
}
