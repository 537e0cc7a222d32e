package unnamed;

/**
 * A thread waiting on a future's result, linked into the future's stack of waiters; TOMBSTONE marks
 * a stack that no longer takes waiters.
 */
public final class WaitNode {
    public static final WaitNode TOMBSTONE = new WaitNode(false);

    public volatile Thread thread;
    public volatile WaitNode next;

    WaitNode(boolean unused) {
    }

    public WaitNode() {
        this.thread = Thread.currentThread();
    }
}
