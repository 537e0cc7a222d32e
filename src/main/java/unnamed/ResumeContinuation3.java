package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for a suspending call to LockHandle.run. When resumed, it stores the result, marks
 * resultState, and calls run again, passing itself.
 */
public final class ResumeContinuation3 extends ContinuationImpl {
    public Object result;
    public final LockHandle coroutineOwner;
    public int resultState;

    public ResumeContinuation3(LockHandle LockHandle, Continuation resultSource) {
        super(resultSource);
        this.coroutineOwner = LockHandle;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of resultState and keeps its lower bits unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return this.coroutineOwner.run(null, this);
    }
}
