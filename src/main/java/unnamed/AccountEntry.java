package unnamed;

/**
 * An account as an entry of a list: the group ModerationViewModel holds.
 */
public final class AccountEntry implements DiscoveryItem {
    public final Account3 account;

    public AccountEntry(Account3 account) {
        this.account = account;
    }
}
