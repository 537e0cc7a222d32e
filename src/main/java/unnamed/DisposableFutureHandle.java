/*
 * Adapts a ScheduledFuture to Cancellable so callers can drop a scheduled task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements Cancellable {
    public final ScheduledFuture<?> future;

    public DisposableFutureHandle(ScheduledFuture<?> scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void cancel() {
        // Passing false lets a task that has already started finish instead of interrupting its
        // thread.
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
