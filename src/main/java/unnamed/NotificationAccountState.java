package unnamed;

/** The account a notification row shows (the notification's own account, or a locally edited copy). */
public final class NotificationAccountState {
    public final Account3 account;

    public NotificationAccountState(Account3 account) {
        this.account = account;
    }

    /** Whether other holds the same account, field for field. */
    public final boolean isSameAs(NotificationAccountState other) {
        return other != null && DrawerUtils.equalsNullSafe(account, other.account);
    }

    public final NotificationAccountState withAccount(Account3 account) {
        return new NotificationAccountState(account);
    }
}
