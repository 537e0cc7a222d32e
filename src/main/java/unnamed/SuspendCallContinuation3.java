/*
 * Continuation for a suspending call on SuspendDispatch. When resumed, it stores the result, sets
 * the sign bit of label and calls owner.invoke again with null as the first argument and itself as
 * the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;

    public final SuspendDispatch owner;

    public SuspendCallContinuation3(final SuspendDispatch owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke((Object) null, this);
    }
}
