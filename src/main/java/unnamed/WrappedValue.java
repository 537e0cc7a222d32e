/*
 * Cache item that wraps a non-null Account3 and uses its username as the cache key.
 */
package unnamed;

public final class WrappedValue extends CacheItem {
    public final Account3 inner;

    public WrappedValue(Account3 inner) {
        // Throws NullPointerException on a null account, so getKey can always read a username.
        inner.getClass();
        this.inner = inner;
    }

    @Override
    public final String getKey() {
        return this.inner.getUsername();
    }

    public final Account3 getInner() {
        return this.inner;
    }
}
