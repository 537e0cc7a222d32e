package unnamed;

/**
 * A signed-in account found by an EntryFinder: its id and the check that says whether the entry
 * still stands.
 */
public final class CheckedAccountEntry {
    public final long accountId;
    public final Provider2 check;

    public CheckedAccountEntry(long accountId, Provider2 check) {
        this.accountId = accountId;
        this.check = check;
    }
}
