/*
 * Continuation state for one suspending call of the continuation machine. Resuming stores the
 * result, sets the sign bit of label, and re-enters the machine with this continuation as its last
 * argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation6 extends ContinuationImpl {
    public Provider2 provider;
    public int[] values;
    public Object result;
    public int label;
    public final ContinuationMachine machine;

    public SuspendingContinuation6(ContinuationMachine continuationMachine, Continuation continuation) {
        super(continuation);
        this.machine = continuationMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the machine can tell it apart from a first
        // call. The low bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.machine.invoke(null, null, null, this);
    }

}
