/*
 * Decides whether a notification can be shown, based on its type and whether it carries a status.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

public abstract class NotificationFilter {
    public static boolean isDisplayable(Notification notification) {
        switch (notification.getType()) {
            case FOLLOW:
            case FOLLOW_REQUEST:
            case MODERATION_WARNING:
            case ADMIN_SIGN_UP:
            case ADMIN_REPORT:
            case PLEROMA_REPORT:
            case MOVE:
                return true;
            // Status-based types are shown only when the status is non-null, and types not listed
            // in this switch are never shown.
            case MENTION:
            case POLL:
            case UPDATE:
            case STATUS:
            case FAVOURITE:
            case REBLOG:
            case EMOJI_REACTION:
                return notification.getStatus() != null;
            default:
                return false;
        }
    }
}
