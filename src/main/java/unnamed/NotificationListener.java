package unnamed;

import com.fenbevex.tusky.entity.Notification;

/** Told of each notification a NotificationPager fetch hands on. */
public interface NotificationListener {
    void onNotification(Notification notification);
}
