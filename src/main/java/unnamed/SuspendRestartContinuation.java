/*
 * Continuation for a suspended FlowKt.last call: invokeSuspend stores the resumed value, sets the
 * sign bit of label to flag a resumption, and calls FlowKt.last again with this object.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Ref;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRestartContinuation extends ContinuationImpl {
    public Ref.ObjectRef this$0;
    public Object result;
    public int label;

    public SuspendRestartContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return FlowKt.last(null, this);
    }

}
