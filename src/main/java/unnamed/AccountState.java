package unnamed;

/**
 * The account alias screen's state: the aliases last loaded (null until a load succeeds or after it
 * failed), whether the list is loading, the load's error message, and whether an alias job is
 * running, during which the alias rows are disabled.
 */
public final class AccountState {
    public final AliasesResult result;
    public final boolean loading;
    public final String message;
    public final boolean busy;

    public AccountState() {
        this(null, false, null, false);
    }

    public AccountState(AliasesResult result, boolean loading, String message, boolean busy) {
        this.result = result;
        this.loading = loading;
        this.message = message;
        this.busy = busy;
    }

    /** Whether an alias job is running: the flag submit sets and checks, so a submit during a list load goes ahead. */
    public final boolean isLoading() {
        return this.busy;
    }

    /** A copy with the given fields; each bit of mask (1 result, 2 loading, 4 message, 8 busy) keeps that field as it is. */
    public static AccountState copy(AccountState state, AliasesResult result, boolean loading, String message, boolean busy, int mask) {
        return new AccountState(
                (mask & 1) != 0 ? state.result : result,
                (mask & 2) != 0 ? state.loading : loading,
                (mask & 4) != 0 ? state.message : message,
                (mask & 8) != 0 ? state.busy : busy);
    }
}
