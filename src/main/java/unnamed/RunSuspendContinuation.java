/*
 * Continuation for SuspendOwner.runSuspend: resuming it records the result, sets label's sign bit
 * and calls runSuspend again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunSuspendContinuation extends ContinuationImpl {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public RunSuspendContinuation(SuspendOwner suspendOwner, Continuation c) {
        super(c);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(this);
    }
}
