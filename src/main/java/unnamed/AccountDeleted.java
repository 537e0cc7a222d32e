package unnamed;

/** The account was deleted on its server; nextAccount is the stored account that takes its place, if any. */
public final class AccountDeleted implements AccountManagementEvent {
    public final Account nextAccount;

    public AccountDeleted(Account nextAccount) {
        this.nextAccount = nextAccount;
    }
}
