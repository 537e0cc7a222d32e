/*
 * Answers, as a boxed Boolean, whether the account store currently returns an account for the
 * stored id.
 */
package unnamed;

public final class AccountExistsCheck implements Provider2 {
    public final AccountManager accountStore;
    public final long accountId;

    public AccountExistsCheck(AccountManager accountStore, long accountId) {
        this.accountStore = accountStore;
        this.accountId = accountId;
    }

    @Override
    public final Object invoke() {
        return accountStore.getAccountById(accountId) != null;
    }
}
