package unnamed;

/** Finds the signed-in account an API call runs for. */
public interface EntryFinder {
    /** The current account's entry, or null when there is none. */
    CheckedAccountEntry getCurrentEntry();

    /** The entry of the account at this domain with this account id, or null when none matches. */
    CheckedAccountEntry findEntry(String domain, String accountId);
}
