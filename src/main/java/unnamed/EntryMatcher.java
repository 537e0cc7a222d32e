package unnamed;

/** Tells whether an account is the one at a domain with an account id. */
public final class EntryMatcher {
    public static final EntryMatcher INSTANCE = new EntryMatcher();

    private EntryMatcher() {
    }

    public static boolean matches(Account account, String domain, String accountId) {
        return domain.equals(account.domain) && accountId.equals(account.accountId);
    }
}
