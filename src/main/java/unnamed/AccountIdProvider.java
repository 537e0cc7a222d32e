package unnamed;

/**
 * Reads the active account of an AccountManager each time it is called (mode 0), so a
 * request always goes to the account that is active when it is sent.
 */
public final class AccountIdProvider implements NoArgFunction {
    public final byte mode;
    public final AccountManager accountManager;

    public AccountIdProvider(AccountManager accountManager, byte mode) {
        this.mode = mode;
        this.accountManager = accountManager;
    }

    @Override // unnamed.NoArgFunction
    public final Object b() {
        return this.accountManager.activeAccount;
    }

    /** The active account's id, or null (StatusActionProcessor tells only its events). */
    public final Long current() {
        Account account = this.accountManager.activeAccount;
        return account == null ? null : account.id;
    }
}
