/*
 * Runs one resumption of a suspended coroutine. run reads the stored state, turns it into a result
 * and hands that result to the delegate continuation inside the continuation's thread context.
 * Subclasses supply getContinuation and may override extractException, unwrapResult and
 * onCancellation to shape the result. Errors thrown while resuming go to the context's coroutine
 * exception handler.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public abstract class DispatchedTask
        extends BaseTask {


    /**
     * Fixed at construction; run looks up the context's Job only when this is 1 or 2.
     */
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public void onCancellation(CancellationException cause) {
    }

    /**
     * Must return a DispatchedContinuation, because run casts it; any other type ends in
     * handleFatalException.
     */
    public abstract Continuation getContinuation();

    public Throwable extractException(Object state) {
        Failure4 failure = null;
        if (state instanceof Failure4) {
            failure = (Failure4) state;
        }
        // A non-null result sends run down the failure path; any other state counts as success.
        return (failure != null) ? failure.cause : null;
    }

    public Object unwrapResult(Object state) {
        return state;
    }

    /**
     * Reports an exception thrown by the task machinery itself to the handler of the continuation's context.
     */
    public final void handleFatalException(Throwable exception) {
        InitializationError error = new InitializationError("Fatal exception in coroutines machinery for " + this + ". " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CoreUtils.handleCoroutineException(getContinuation().getContext(), error);
    }

    public Object getState() {
        // Volatile read through Unsafe at Emitter2.STATE_OFFSET, so run sees a state stored by
        // another thread.
        return UnsafeHolder.UNSAFE.getObjectVolatile(this, Emitter2.STATE_OFFSET);
    }

    @Override
    public final void run() {
        try {
            DispatchedContinuation dispatched = (DispatchedContinuation) this.getContinuation();
            Continuation delegate = dispatched.delegate;
            Object countOrElement = dispatched.countOrElement;
            SuspendFlow context = delegate.getContext();
            Object oldValue = ThreadContextKt.updateThreadState(context, countOrElement);
            // When updateThreadState returns NO_THREAD_ELEMENTS, nothing was installed, so no
            // UndispatchedCoroutine is looked up.
            UndispatchedCoroutine coroutine =
                    oldValue != ThreadContextKt.NO_THREAD_ELEMENTS
                            ? Utils.updateThreadContext(delegate, context, oldValue) : null;

            try {
                SuspendFlow jobContext = delegate.getContext();
                Object state = this.getState();
                Throwable exception = this.extractException(state);
                Job job = null;
                // resume modes 1 and 2 are the cancellable ones
                if (exception == null && (this.resumeMode == 1 || this.resumeMode == 2)) {
                    job = (Job) jobContext.get(Job.Key);
                }

                // An inactive job wins even over a stored value: onCancellation runs, then the
                // delegate receives the job's cancellation as a failure.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();

                    this.onCancellation(cause);
                    delegate.resumeWith(CommonUtils3.asFailure(cause));
                } else if (exception != null) {
                    delegate.resumeWith(new ErrorResult2(exception));
                } else {
                    delegate.resumeWith(this.unwrapResult(state));
                }
            } finally {
                // The old context is restored unless an UndispatchedCoroutine exists and its
                // clearThreadContext returns false.
                if (coroutine == null || coroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }

            }
        } catch (CoroutineDispatcherException throwable) {
            // Only the wrapped cause is reported here; every other throwable, including one thrown
            // by resumeWith, is treated as fatal.
            CoreUtils.handleCoroutineException(this.getContinuation().getContext(), throwable.cause);
        } catch (Throwable throwable) {
            this.handleFatalException(throwable);
        }

    }
}
