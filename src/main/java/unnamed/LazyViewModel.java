/*
 * Thread-safe lazy holder. The first getValue runs the provider once under a lock and caches the
 * result, and later calls return the cache without locking. The UNINITIALIZED sentinel marks the
 * state where nothing has been computed yet.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Lazy;

public final class LazyViewModel implements Lazy, Serializable {
    /**
     * Volatile so that the unlocked fast-path read sees a value written by another thread inside
     * the lock.
     */
    public volatile Object _value;
    public Provider2 initializer;
    public final Object lock;

    public LazyViewModel(Provider2 provider2) {
        this.initializer = provider2;
        this._value = FilterUtils.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object value;
        Object current = this._value;
        FilterUtils uninitialized = FilterUtils.UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            value = this._value;
            // Checked again under the lock, because another thread may have initialized the value
            // between the first read and entering this block.
            if (value == uninitialized) {
                Provider2 provider2 = this.initializer;
                value = provider2.invoke();
                this._value = value;
                // The provider is released once used, since it is never called again.
                this.initializer = null;
            }
        }
        return value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != FilterUtils.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        // Checks the sentinel first so that printing never triggers initialization.
        return this._value != FilterUtils.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
