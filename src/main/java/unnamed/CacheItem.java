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
}
