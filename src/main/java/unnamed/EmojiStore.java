/*
 * Bundles one store's collaborators: the default provider, pool settings, two retry handlers built
 * on that same provider and pool, a pending-request queue and optional saved journals. The mask
 * constructor follows a default-argument pattern.
 */
package unnamed;

public final class EmojiStore {
    public final Provider2 scope;
    public final PoolSettings pool;
    public final PostRetryHandler firstRetryHandler;
    public final PostRetryHandler secondRetryHandler;
    public final PendingRequests queue;
    public final RetryJournals savedState;

    public EmojiStore(PoolSettings pool, RetryJournals savedState, int mask) {
        DefaultProvider scope = DefaultProvider.DEFAULT;
        // Mask bit 2 drops the passed pool and builds a default PoolSettings, which both retry
        // handlers then share.
        if ((mask & 2) != 0) {
            pool = new PoolSettings((byte) 2);
        }

        PostRetryHandler firstRetryHandler = new PostRetryHandler(scope, pool);
        PostRetryHandler secondRetryHandler = new PostRetryHandler(scope, pool);
        PendingRequests queue = new PendingRequests((byte) 22);
        // Mask bit 0x20 discards savedState, leaving the field null.
        RetryJournals state = (mask & 0x20) != 0 ? null : savedState;

        this.scope = scope;
        this.pool = pool;
        this.firstRetryHandler = firstRetryHandler;
        this.secondRetryHandler = secondRetryHandler;
        this.queue = queue;
        this.savedState = state;
    }
}
