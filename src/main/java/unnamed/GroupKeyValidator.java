package unnamed;

import com.fenbevex.tusky.entity.Notification;

public final class GroupKeyValidator {

    /**
     * True for the group keys NotificationFilters gives: "post:" or "conversation:" plus an id,
     * "admin:sign-ups", or the API name of a notification type.
     */
    public static boolean isValid(String groupKey) {
        return groupKey.startsWith("post:") || groupKey.startsWith("conversation:") || groupKey.equals("admin:sign-ups")
            || Notification.Type.Companion.byString(groupKey) != Notification.Type.UNKNOWN;
    }
}
