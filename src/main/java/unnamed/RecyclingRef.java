/*
 * Poolable wrapper that forwards reads to a delegate and defers recycling while locked. recycle
 * marks a pending recycle. If unlocked, it recycles the delegate, clears it and hands this wrapper
 * to the shared pool. unlock performs a recycle requested while locked, and each state change
 * first calls the tracker's checkState.
 */
package unnamed;

public final class RecyclingRef implements Poolable, ScopeProvider {
    public static final StatusRequest pool = CommonUtils2.createBufferedSink(
            20,
            new RequestBodies(false)
    );
    public Poolable delegate;
    public boolean locked;
    public boolean pendingRecycle;
    public final LockTracker tracker;

    public RecyclingRef() {
        this.tracker = new LockTracker();
    }

    @Override
    public final LockTracker provideScope() {
        return this.tracker;
    }

    /**
     * Throws IllegalStateException when not locked.
     */
    public final synchronized void unlock() {
        this.tracker.checkState();
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.pendingRecycle) {
            this.recycle();
        }
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final Class getElementClass() {
        return this.delegate.getElementClass();
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    @Override
    public final synchronized void recycle() {
        this.tracker.checkState();
        this.pendingRecycle = true;
        if (!this.locked) {
            this.delegate.recycle();
            this.delegate = null;
            pool.matches(this);
        }
    }
}
