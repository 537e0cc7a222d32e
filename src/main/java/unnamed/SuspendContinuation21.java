/*
 * Resumption state for the owner's lock call: it stores the value it resumes with and calls lock
 * again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation21 extends ContinuationImpl {
    public Object result;
    public final LockHandle owner;
    public int label;

    public SuspendContinuation21(LockHandle owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume, so lock continues its saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.lock(null, this);
    }
}
