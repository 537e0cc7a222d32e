package unnamed;

/**
 * An item of a cached timeline (statuses, conversations, accounts). Each kind of item answers what
 * it has (its subclasses override these); the others give null.
 */
public abstract class CacheItem {
    /** The item's id in its timeline. */
    public String getId() {
        return null;
    }

    /** When the item was made, in epoch milliseconds. */
    public Long getCreatedAt() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    /** The key the item is cached under. */
    public String getKey() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    /** The item's time for ordering, in epoch milliseconds. */
    public Long getTimestamp() {
        return null;
    }

    /** The item's own page cursor, where the server pages by items rather than ids. */
    public String getCursor() {
        return null;
    }

    /** What the cache sorts the item by: its creation time, else its time, else 0. */
    public long getSortKey() {
        Long time = getCreatedAt();
        if (time == null) {
            time = getTimestamp();
        }
        return time != null ? time : 0L;
    }
}
