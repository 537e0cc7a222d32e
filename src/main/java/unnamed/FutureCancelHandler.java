/*
 * A cancellation handler that, when told of cancellation, cancels its ScheduledFuture; the
 * Throwable cause is ignored.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class FutureCancelHandler implements CancellationHandler {
    public final ScheduledFuture future;

    public FutureCancelHandler(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void onCancel(Throwable th) {
        // Passing false lets a task that is already running finish instead of interrupting it.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
