/*
 * A resumption frame for a suspending StepRunner.run call: when resumed, it stores the delivered
 * value, sets the top bit of stateBits, and calls run again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public final StepRunner owner;

    public SuspendingCallContinuation(
            final StepRunner owner,
            final Continuation completion
    ) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves any lower bits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.run(0, this);
    }

    public Object result;
    public int stateBits;
}
