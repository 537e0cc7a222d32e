/*
 * Wraps a supplier so the delegate runs once and its result is reused, guarded by double-checked
 * locking; only the delegate is serialized, so a deserialized copy calls it again.
 */
package unnamed;

import com.google.common.base.Supplier;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {

    public final Supplier delegate;

    /**
     * volatile so a thread that reads true also sees the value written before it.
     */
    public volatile transient boolean initialized;

    public transient Object value;

    public transient Object lock = new Object();

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Default deserialization leaves the transient lock null, so it is recreated.
        this.lock = new Object();
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            Object object = this.lock;
            synchronized (object) {
                // Re-checked under the lock so racing threads call the delegate once; if it
                // throws, initialized stays false and later calls retry.
                if (!this.initialized) {
                    object = this.delegate.get();
                    this.value = object;
                    this.initialized = true;
                    return object;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object object;
        if (this.initialized) {
            StringBuilder returned = new StringBuilder();
            returned.append("<supplier that returned ");
            returned.append(this.value);
            returned.append(">");
            object = returned.toString();
        } else {
            object = this.delegate;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Suppliers.memoize(");
        builder.append(object);
        builder.append(")");
        return builder.toString();
    }
}
