/*
 * Lock-guarded list of callbacks; close runs each one in list order, then clears the list and
 * leaves the registry marked closed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class CallbackRegistry {
    public boolean closed;
    public final Object lock;
    public final ArrayList callbacks;

    public CallbackRegistry(Executor executor, DispatchTask dispatchTask) {
        // Fails at once with NullPointerException when executor is null.
        executor.getClass();
        this.lock = new Object();
        this.callbacks = new ArrayList<>();
    }

    public final void close() {
        synchronized (this.lock) {
            // closed is set before the callbacks run, and all of them run under the lock, so
            // isClosed on another thread waits until they finish.
            this.closed = true;
            ArrayList arrayList = this.callbacks;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((Provider2) obj).run();
            }
            this.callbacks.clear();
        }
    }

    public final boolean isClosed() {
        boolean z;
        synchronized (this.lock) {
            z = this.closed;
        }
        return z;
    }
}
