/*
 * Holds the resume state of a suspended FlowInvoker.invoke call. On resume it stores the result,
 * sets the top bit of label and calls invoke again, passing null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationImpl02 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowInvoker owner;

    public ContinuationImpl02(FlowInvoker flowInvoker, Continuation resultSource) {
        super(resultSource);
        this.owner = flowInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
