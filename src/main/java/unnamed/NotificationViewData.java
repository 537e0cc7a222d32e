package unnamed;

import com.fenbevex.tusky.entity.Notification;

/**
 * A notification as its row in the notifications list shows it: its type, who caused it and,
 * for an emoji reaction, the emoji and its image.
 */
public final class NotificationViewData {
    public final Notification.Type type;
    public final String id;
    public final Account3 account;
    public final String emoji;
    public final String emojiUrl;
    /** The row's post as it shows it, for a notification with a post; null without one. */
    public final StatusViewData statusViewData;

    public NotificationViewData(Notification.Type type, String id, Account3 account, String emoji, String emojiUrl) {
        this.type = type;
        this.id = id;
        this.account = account;
        this.emoji = emoji;
        this.emojiUrl = emojiUrl;
        this.statusViewData = null;
    }

    public NotificationViewData(Notification.Type type, String id, Account3 account, String emoji, String emojiUrl, StatusViewData statusViewData) {
        this.type = type;
        this.id = id;
        this.account = account;
        this.emoji = emoji;
        this.emojiUrl = emojiUrl;
        this.statusViewData = statusViewData;
    }

    public final StatusViewData getStatusViewData() {
        return statusViewData;
    }

    /** The same notification with its post shown as statusViewData. */
    public final NotificationViewData withStatusViewData(StatusViewData statusViewData) {
        return new NotificationViewData(type, id, account, emoji, emojiUrl, statusViewData);
    }
}
