package unnamed;

/**
 * What posts an admin account's moderation notifications (AdminNotifier; ReportNotifier names it
 * `NotifierBase`): the prompt to authorize, whether a category may post, and a batch of items.
 */
public interface ModerationNotifier {
    void showAuthorizeNotification(Account account);

    boolean postNotificationsFilter(Account account, AccountInfo2 category);

    void postNotifications(Account account, ModerationBatch batch);
}
