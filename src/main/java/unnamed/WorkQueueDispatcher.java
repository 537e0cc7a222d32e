/*
 * For each string in a set, writes a QueueEntry pairing that string with a shared string to the
 * task queue, as a blocking call.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class WorkQueueDispatcher {
    public final AccountRepository2 taskQueue;

    public final CacheStore cache;

    public WorkQueueDispatcher(AccountRepository2 accountQueryProvider) {
        this.taskQueue = accountQueryProvider;
        // A CacheStore created here and kept in the cache field.
        this.cache = new CacheStore((byte) 22);
    }

    public final void enqueueAll(String str, LinkedHashSet linkedHashSet) {
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            // Each element is processed in turn, in the set's insertion order, and each blocking
            // call runs before the next element is read.
            Coroutines2.performBlocking(
                    this.taskQueue,
                    false,
                    true,
                    new CacheWriteAction(
                            this,
                            new QueueEntry((String) it.next(), str),
                            (byte) 21));
        }
    }
}
