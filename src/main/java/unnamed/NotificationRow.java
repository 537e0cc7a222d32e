package unnamed;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

/**
 * A notification's row: the notification, the state of its account as the server last gave it
 * (state) and as the row shows it, local edits kept (mergedState), and its view data.
 */
public final class NotificationRow extends NotificationListItem {
    public Notification notification;
    public final NotificationAccountState state;
    public final NotificationAccountState mergedState;
    private NotificationViewData viewData;

    public NotificationRow(Notification notification, NotificationAccountState state, NotificationAccountState mergedState) {
        this.notification = notification;
        this.state = state;
        this.mergedState = mergedState;
    }

    public final Notification getNotification() {
        return notification;
    }

    /**
     * The row's view data, made again when the notification or the account shown changed; the
     * post's view data set on the row (setStatusFlags) is kept.
     */
    public final NotificationViewData getViewData() {
        Notification notification = this.notification;
        Account3 account = mergedState != null && mergedState.account != null ? mergedState.account : notification.getAccount();
        NotificationViewData data = viewData;
        if (data == null || !notification.getId().equals(data.id) || data.account != account) {
            StatusViewData statusViewData = data != null && notification.getId().equals(data.id) ? data.statusViewData : null;
            Status status = notification.getStatus();
            if (statusViewData == null && status != null) {
                statusViewData = StatusMapper.map(status);
            }
            data = new NotificationViewData(notification.getType(), notification.getId(), account,
                    notification.getEmoji(), notification.getEmojiUrl(), statusViewData);
            viewData = data;
        }
        return data;
    }

    public final void setViewData(NotificationViewData viewData) {
        this.viewData = viewData;
    }

    @Override
    public final Object toUiItem() {
        return getViewData();
    }
}
