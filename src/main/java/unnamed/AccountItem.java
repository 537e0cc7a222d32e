package unnamed;

/** An account as an item of a cached timeline (an account that a notification or list names). */
public final class AccountItem extends CacheItem {
    public final Account3 account;

    public AccountItem(Account3 account) {
        this.account = account;
    }

    /** The account's address (its "acct"). */
    public final String getHandle() {
        return account.getUsername();
    }
}
