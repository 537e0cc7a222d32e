package unnamed;

/**
 * Gives the placeholder-host interceptor of one account's admin client that account, whatever
 * account is active.
 */
public final class AccountHostSupplier implements NoArgFunction {
    public final byte mode;
    public final Account account;

    public AccountHostSupplier(Account account, byte mode) {
        this.mode = mode;
        this.account = account;
    }

    @Override // unnamed.NoArgFunction
    public final Object b() {
        return this.account;
    }
}
