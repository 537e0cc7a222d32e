/*
 * Callback that takes a Throwable and calls cancel(false) on the future. When the error is a
 * WorkerStoppedException, its reason is first stored in worker.stopReason, but only if that still
 * holds -256, so the first stored reason is kept.
 */
package unnamed;

import kotlin.Unit;
import androidx.work.impl.WorkerStoppedException;

public final class FutureCancelCallback implements Function1 {
    public FutureCancelCallback(BackgroundWorker worker, ExecutingFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final Object onError(Object obj) {
        Throwable error = (Throwable) obj;
        if (error instanceof WorkerStoppedException) {
            this.worker.stopReason.compareAndSet(-256, ((WorkerStoppedException) error).getReason());
        }

        this.future.cancel(false);
        return Unit.instance;
    }

    public final ExecutingFuture future;
    public final BackgroundWorker worker;
}
