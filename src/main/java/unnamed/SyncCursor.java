package unnamed;

/** Where a sync reads next: after the entry sinceId, from the page key (null for the first page). */
public final class SyncCursor {
    public final Long sinceId;
    public final String key;

    public SyncCursor(Long sinceId, String key) {
        this.sinceId = sinceId;
        this.key = key;
    }

    /** The cursor of the page with this key. */
    public SyncCursor next(String key) {
        return new SyncCursor(sinceId, key);
    }
}
