/*
 * Entry finder bound to one timestamp and one account. getCurrentEntry returns a new entry with a
 * service supplier on every call. findEntry returns a new entry with a default value supplier only
 * when EntryMatcher accepts the account and the two strings, and null otherwise.
 */
package unnamed;

public final class PolicyCheckFactory implements EntryFinder {
    public final long timestamp;
    public final Account scope;

    public PolicyCheckFactory(long j, Account account) {
        this.timestamp = j;
        this.scope = account;
    }

    @Override // unnamed.EntryFinder
    public final CheckedAccountEntry getCurrentEntry() {
        ServiceSupplier serviceSupplier = new ServiceSupplier((byte) 1);
        long j = this.timestamp;
        return new CheckedAccountEntry(j, serviceSupplier);
    }

    @Override // unnamed.EntryFinder
    public final CheckedAccountEntry findEntry(String str, String str2) {
        long j = this.timestamp;
        // The entry is built before the match check, so it is created even when null is returned.
        CheckedAccountEntry nestedBitSet = new CheckedAccountEntry(j, new DefaultValueSupplier((byte) 8));
        EntryMatcher entryMatcher = EntryMatcher.INSTANCE;
        if (EntryMatcher.matches(this.scope, str, str2)) {
            return nestedBitSet;
        }
        return null;
    }
}
