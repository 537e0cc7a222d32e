package unnamed;

/** A conversation's stored row: its id, its accounts' ids as a JSON array, its last status' id and unread flag. */
public final class FilterSettingEntry {
    public final String id;
    public final String accountIds;
    public final String lastStatusId;
    public final boolean unread;

    public FilterSettingEntry(String id, String accountIds, String lastStatusId, boolean unread) {
        this.id = id;
        this.accountIds = accountIds;
        this.lastStatusId = lastStatusId;
        this.unread = unread;
    }
}
