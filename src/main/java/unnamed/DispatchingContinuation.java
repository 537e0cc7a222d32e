/*
 * Wraps a continuation so that resuming it runs on a given dispatcher. resumeWith takes one of
 * three paths. It may store the result in state and hand this task to the dispatcher, or queue
 * this task on the current thread's event loop. Otherwise it resumes the wrapped continuation
 * inline with its thread-context elements installed, then drains the loop. getState hands out the
 * stored result once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DispatchingContinuation extends DispatchableTask implements CallerFrame, Continuation {
    // Offset of _reusableCancellableContinuation$volatile for atomic field access.
    public static final long REUSABLE_CONTINUATION_OFFSET;
    private volatile Object _reusableCancellableContinuation$volatile;
    public final AbstractDispatcher context;
    public final Continuation delegate;
    public Object state;
    public final Object countOrElement;

    static {
        try {
            REUSABLE_CONTINUATION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchingContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile"));
        } catch (Throwable thrown) {
            // Any Throwable from the reflection lookup is rethrown unchecked through the generic
            // rethrow helper.
            throw rethrow(thrown);
        }
    }

    public DispatchingContinuation(AbstractDispatcher dispatcher, Continuation continuation) {
        super(-1);
        this.context = dispatcher;
        this.delegate = continuation;
        this.state = DispatchHelpers.UNDEFINED;
        this.countOrElement = ThreadContextHelper.countThreadElements(continuation.getContext());
    }

    @Override
    public final Continuation getContinuation() {
        return this;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        return this.delegate;
    }

    @Override
    public final void resumeWith(Object obj) {
        // A failure is boxed as FailedResult for the two queued paths, while the inline path
        // passes the raw result straight to the delegate.
        Throwable exception = ResultBox.exceptionOrNull(obj);
        Object failedResult;
        if (exception == null) {
            failedResult = obj;
        } else {
            failedResult = new FailedResult(exception, false);
        }
        Continuation continuation = this.delegate;
        SuspendFlow currentContext = continuation.getContext();
        AbstractDispatcher dispatcher = this.context;
        if (DispatchHelpers.needsDispatch(dispatcher, currentContext)) {
            // The result and resumeMode are stored on this task before it is dispatched, so the
            // task carries them when it runs.
            this.state = failedResult;
            this.resumeMode = 0;
            DispatchHelpers.dispatch(dispatcher, continuation.getContext(), this);
            return;
        }
        TaskLoop eventLoop = EventLoopHolder.current();
        if (eventLoop.useCount >= 4294967296L) {
            this.state = failedResult;
            this.resumeMode = 0;
            eventLoop.enqueue(this);
            return;
        }
        // The use count goes up once here and down exactly once on every exit: after the loop
        // drains, or just before rethrowing if handleFatalException itself throws.
        eventLoop.incrementUseCount(true);
        try {
            SuspendFlow resumeContext = continuation.getContext();
            // The delegate's thread-context elements are installed only around its own resumeWith
            // and are restored in finally even if it throws.
            Object oldState = ThreadContextHelper.updateThreadState(resumeContext, this.countOrElement);
            try {
                continuation.resumeWith(obj);
            } finally {
                ThreadContextHelper.restoreThreadContext(resumeContext, oldState);
            }
            // Tasks queued on this loop meanwhile are run until processNextTask returns false.
            while (eventLoop.processNextTask()) {
            }
        } catch (Throwable th) {
            try {
                handleFatalException(th);
            } catch (Throwable th2) {
                eventLoop.decrementUseCount(true);
                throw th2;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    @Override
    public final Object getState() {
        // One-shot read: the stored result is returned and the field reset to UNDEFINED, so a
        // second call sees UNDEFINED.
        Object obj = this.state;
        this.state = DispatchHelpers.UNDEFINED;
        return obj;
    }

    @Override
    public final SuspendFlow getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.context + ", " + AvatarLoader.describe(this.delegate) + "]";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
