package unnamed;

/** What posts an admin account's moderation notifications (AdminNotifier). */
public interface ModerationNotifier {
    void postNotifications(Account account, ModerationBatch batch);
}
