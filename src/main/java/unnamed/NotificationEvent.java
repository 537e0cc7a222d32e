package unnamed;

import com.fenbevex.tusky.entity.Notification;

/** A stored notification of the list's window, with the state of its account. */
public final class NotificationEvent {
    public final Notification notification;
    public final NotificationAccountState state;

    public NotificationEvent(Notification notification, NotificationAccountState state) {
        this.notification = notification;
        this.state = state;
    }
}
