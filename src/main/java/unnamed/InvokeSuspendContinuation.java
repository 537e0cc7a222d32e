/*
 * Suspension state for CoroutineFlowUtils.firstMatching. On resume it stores the result, sets the
 * label's top bit and calls firstMatching again with this continuation.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public ThrowOnMatchAction which$0;
    public Object result;
    public int label;
    public Ref.ObjectRef fp;


    public InvokeSuspendContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineFlowUtils.firstMatching(null, null, this);
    }
}
