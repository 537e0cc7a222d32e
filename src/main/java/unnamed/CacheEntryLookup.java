/*
 * Resolves an account from the shared AccountManager into a CheckedAccountEntry that pairs the
 * account id with a check object for later validation. getCurrentEntry takes the active account
 * and ties the entry to the manager's version counter at the time of the read. findEntry scans the
 * account list for a match and ties the entry to that account's id instead.
 */
package unnamed;

import java.util.Iterator;

public final class CacheEntryLookup implements EntryFinder {

    public final AccountManager cache;

    public CacheEntryLookup(AccountManager cache) {
        this.cache = cache;
    }

    @Override // unnamed.EntryFinder
    public final CheckedAccountEntry getCurrentEntry() {
        // Read before the account so the recheck below can tell whether the manager changed
        // between the two reads.
        long version = this.cache.version;
        Account account = this.cache.activeAccount;
        if (account == null) return null;
        // The entry is only valid if no change happened while it was read.
        if (this.cache.version != version) return null;

        AccountManager cache = this.cache;
        long accountId = account.id;
        AccountVersionCheck props = new AccountVersionCheck(version, cache);
        return new CheckedAccountEntry(accountId, props);
    }

    @Override // unnamed.EntryFinder
    public final CheckedAccountEntry findEntry(String servicePackage, String accountType) {
        // getClass() throws NullPointerException for a null argument before the scan starts; in
        // the scan the first match in list order wins.
        servicePackage.getClass();
        accountType.getClass();

        AccountManager cache = this.cache;
        Iterator it = cache.accounts.iterator();
        Account account = null;
        while (true) {
            if (!it.hasNext()) break;
            Object next = it.next();
            Account entry = (Account) next;
            EntryMatcher matcher = EntryMatcher.INSTANCE;
            if (EntryMatcher.matches(entry, servicePackage, accountType)) {
                account = (Account) next;
                break;
            }
        }
        if (account == null) return null;

        long accountId = account.id;

        AccountExistsCheck authChecker = new AccountExistsCheck(cache, accountId);
        return new CheckedAccountEntry(accountId, authChecker);
    }
}
