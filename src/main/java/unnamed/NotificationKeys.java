package unnamed;

public final class NotificationKeys {

    /** The prefix of the notification tags of one account: its id and a colon, e.g. "12:post:345". */
    public static String accountPrefix(Account account) {
        return account.id + ":";
    }
}
