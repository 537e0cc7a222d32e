package unnamed;

/** Tells whether the stored accounts are unchanged since an entry was read at this version. */
public final class AccountVersionCheck implements Provider2 {
    public final long version;
    public final AccountManager accounts;

    public AccountVersionCheck(long version, AccountManager accounts) {
        this.version = version;
        this.accounts = accounts;
    }

    @Override
    public final Object invoke() {
        return accounts.version == version;
    }
}
