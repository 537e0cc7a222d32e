package unnamed;

import com.fenbevex.tusky.entity.Notification;

/** A test on a listed notification (NotificationsViewModel2.findFirstNotification). */
public interface ItemPredicate {
    Boolean matches(Notification notification);
}
