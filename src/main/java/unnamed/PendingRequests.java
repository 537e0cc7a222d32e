package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A post store's queue of the requests waiting to be sent, first in first out. */
public final class PendingRequests extends ConcurrentLinkedQueue<Object> {
    public final byte kind;

    public PendingRequests(byte kind) {
        this.kind = kind;
    }
}
