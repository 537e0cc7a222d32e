/*
 * Bounded map from string keys to CachedPostAttempt values, using LinkedHashMap in access order so
 * that each get or put moves its entry to the end. The lookup and removal overrides return false,
 * null or the given default for a key or value of the wrong type, before the superclass sees it.
 * removeEldestEntry enforces the limit read from PostRetryHandler.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.PostRetryHandler.Companion.CachedPostAttempt;

public final class LruCacheMap extends LinkedHashMap<String, CachedPostAttempt> {
    public final PostRetryHandler config;

    public LruCacheMap(PostRetryHandler postRetryHandler) {
        // Initial capacity 50 with load factor 0.75; true selects access order rather than
        // insertion order.
        super(50, 0.75f, true);
        this.config = postRetryHandler;
    }

    @Override
    public boolean containsKey(Object obj) {
        if (obj instanceof String) {
            return super.containsKey((String) obj);
        }
        return false;
    }

    @Override
    public boolean containsValue(Object obj) {
        if (obj instanceof CachedPostAttempt) {
            return super.containsValue((CachedPostAttempt) obj);
        }
        return false;
    }

    @Override
    public CachedPostAttempt get(Object obj) {
        if (obj instanceof String) {
            return (CachedPostAttempt) super.get((String) obj);
        }
        return null;
    }

    @Override
    public CachedPostAttempt getOrDefault(Object obj, CachedPostAttempt cachedPostAttempt) {
        if (obj instanceof String) {
            return (CachedPostAttempt) super.getOrDefault((String) obj, cachedPostAttempt);
        }
        return cachedPostAttempt;
    }

    @Override
    public boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return false;
        }
        if (!(obj2 instanceof CachedPostAttempt)) {
            return false;
        }
        return super.remove((String) obj, (CachedPostAttempt) obj2);
    }

    @Override
    public CachedPostAttempt remove(Object obj) {
        if (obj instanceof String) {
            return (CachedPostAttempt) super.remove((String) obj);
        }
        return null;
    }

    // Evicts the least recently used entries once the configured limit is exceeded
    @Override
    public boolean removeEldestEntry(Map.Entry<String, CachedPostAttempt> entry) {
        // Checked after each insertion. With a limit of 3, adding a fourth entry removes the least
        // recently accessed one, and only one entry is removed per insertion even if the limit has
        // dropped further.
        return super.size() > this.config.getCacheSize();
    }
}
