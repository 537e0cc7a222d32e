/*
 * A filter task that claims the service's current timestamp in accepts and hands it back through
 * releaseTimestamp in createSteps.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingTimestampTask extends RequestFilter {
    public long pendingTimestamp;
    public Emitter2 pendingSource;

    @Override
    public final boolean accepts(ObjectPool p) {
        SubscriptionService service = (SubscriptionService) p;
        // A non-negative value means a timestamp is already claimed, so accepts refuses until
        // createSteps resets the field to -1.
        if(this.pendingTimestamp >= 0L) {
            return false;
        }
        long timestamp = service.currentTimestamp;
        // Keeps the service's minTimestamp at or below the timestamp being claimed.
        if(timestamp < service.minTimestamp) {
            service.minTimestamp = timestamp;
        }
        this.pendingTimestamp = timestamp;
        return true;
    }

    @Override
    public final Continuation[] createSteps(ObjectPool p) {
        SubscriptionService service = (SubscriptionService) p;
        long timestamp = this.pendingTimestamp;
        this.pendingTimestamp = -1;
        this.pendingSource = null;
        return service.releaseTimestamp(timestamp);
    }
}
