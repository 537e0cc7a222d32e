package unnamed;

import java.util.List;

/**
 * A value the store keeps cached (an account, a status, a notification, a relationship, a thread
 * or a conversation), as it loads them by id: the decoded value, what it was built from (the
 * stored rows' versions and the pending actions' ids, so a change to any of them makes a new
 * entry) and when its row was fetched.
 */
public final class CachedValue<T> {
    public final T value;
    public final List<Object> dependencies;
    public final long fetchedAt;

    public CachedValue(T value, List<?> dependencies, long fetchedAt) {
        this.value = value;
        this.dependencies = (List<Object>) dependencies;
        this.fetchedAt = fetchedAt;
    }

    public final T getSource() {
        return this.value;
    }

    public final List<Object> getDependencies() {
        return this.dependencies;
    }

    public final long getFetchedAt() {
        return this.fetchedAt;
    }
}
