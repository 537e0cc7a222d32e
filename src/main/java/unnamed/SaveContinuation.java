/*
 * Suspension frame for RetryingCallRunner.updateReadState. It holds only the label and the resumed
 * result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public final RetryingCallRunner owner;
    public Object result;

    public SaveContinuation(RetryingCallRunner retryingCallRunner, Continuation continuation) {
        super(continuation);
        this.owner = retryingCallRunner;
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        // On resume, the result is stored and the sign bit of label is set. updateReadState is
        // then called again with null, false and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateReadState(null, false, this);
    }
}
