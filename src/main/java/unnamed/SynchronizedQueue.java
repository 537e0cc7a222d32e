/*
 * An object pool whose acquire and release run under one private lock, so threads can share it.
 */
package unnamed;

import androidx.core.util.Pools;

public final class SynchronizedQueue extends Pools.SimplePool {
    public final Object lock;

    public SynchronizedQueue(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object obj) {
        // Throws NullPointerException on a null object before taking the lock.
        obj.getClass();
        synchronized (this.lock) {
            return super.release(obj);
        }
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
