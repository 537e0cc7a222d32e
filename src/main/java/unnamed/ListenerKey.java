/*
 * Pairs a ResourceCallback with the Executor it is run on. equals compares only the callback, by
 * identity, so two keys with the same callback but different executors are equal.
 */
package unnamed;

import com.bumptech.glide.request.ResourceCallback;

import java.util.concurrent.Executor;

public final class ListenerKey {
    public final Executor executor;
    public final ResourceCallback key;

    public ListenerKey(ResourceCallback requestTracker, Executor executor) {
        this.key = requestTracker;
        this.executor = executor;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ListenerKey) {
            return this.key == ((ListenerKey) obj).key;
        }
        return false;
    }

    public final int hashCode() {
        // Hashing only the callback keeps hashCode consistent with equals, which ignores the
        // executor.
        return this.key.hashCode();
    }
}
