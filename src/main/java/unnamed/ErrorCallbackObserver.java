/*
 * A job node that cancels the wrapped Cancellable when the job is cancelled, and does not itself
 * handle the job's exception.
 */
package unnamed;

/**
 * Job node that cancels its delegate when invoked.
 */
public final class ErrorCallbackObserver extends JobSupportNode {
   public final Cancellable delegate;
   public ErrorCallbackObserver(Cancellable suspendCancellableCoroutine) {
        this.delegate = suspendCancellableCoroutine;
    }

    @Override
    public final boolean handlesException() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.delegate.cancel();
    }
}
