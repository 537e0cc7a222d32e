package unnamed;

/**
 * A count that completes once it has been counted down to zero (RunnableTask kind 6 counts it down
 * by one); counting past zero records an IllegalStateException as its failure. Every change holds
 * the lock.
 */
public final class CountdownLatch {
    public final Object lock = new Object();
    public long remaining;
    public boolean released;
    public Throwable failure;

    public CountdownLatch(long count) {
        this.remaining = count;
    }

    /** Releases the latch: later count-downs are ignored, and those waiting on the lock wake. */
    public final void complete() {
        synchronized (lock) {
            released = true;
            lock.notifyAll();
        }
    }
}
