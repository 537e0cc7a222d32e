/*
 * Holds state for a suspended call to FlowKt.first. On resume, u stores the result, sets the sign
 * bit of resumeFlags and calls first again with itself.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class SuspendContinuation11 extends vh1 {

    public Object result;
    public int resumeFlags;
    public Ref.ObjectRef flow;
    public Ref.ObjectRef scope;

    public SuspendContinuation11(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return FlowKt.first(null, this);
    }
}
