package unnamed;

import com.fenbevex.tusky.entity.Notification;

/** The notification a list is matched against (SameNotificationMatcher). */
public final class NotificationTarget {
    public final Notification notification;

    public NotificationTarget(Notification notification) {
        this.notification = notification;
    }
}
