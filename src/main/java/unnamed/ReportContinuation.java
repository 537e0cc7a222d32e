/*
 * Holds the state of a suspended SuspendingAction.perform call. invokeSuspend stores the resumed
 * value, sets the top bit of label so perform resumes from this object, and passes null for the
 * other argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of a suspending call on the owner.
public final class ReportContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingAction owner;

    public ReportContinuation(SuspendingAction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.perform(null, this);
    }
}
