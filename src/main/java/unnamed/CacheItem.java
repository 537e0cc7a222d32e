package unnamed;

/**
 * An item of a cached timeline (statuses, conversations, accounts).
 */
public abstract class CacheItem {
}
