/*
 * Wraps a value in a reusable holder taken from a shared static pool; holders compare and hash by
 * the wrapped value.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledValue2 {
    public static final ArrayDeque pool = new ArrayDeque(0);
    public Object value;

    /**
     * Pool access is synchronized on the pool itself; a new holder is built only when the pool is
     * empty, and value is then overwritten.
     */
    public static PooledValue2 obtain(Object value) {
        PooledValue2 obj;
        synchronized (pool) {
            obj = (PooledValue2) pool.poll();
        }
        if (obj == null) {
            obj = new PooledValue2();
        }
        obj.value = value;
        return obj;
    }

    /**
     * Puts this holder back in the pool; value stays set until the next obtain replaces it.
     */
    public final void recycle() {
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof PooledValue2) && this.value.equals(((PooledValue2) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
