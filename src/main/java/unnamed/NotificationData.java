package unnamed;

/**
 * What a notification row's click hands on (NotificationClickListener): the id it opens or looks up
 * (its post's, else the notification's own) and the account it names.
 */
public final class NotificationData {
    public final String statusId;
    public final Account3 target;

    public NotificationData(String statusId, Account3 target) {
        this.statusId = statusId;
        this.target = target;
    }
}
