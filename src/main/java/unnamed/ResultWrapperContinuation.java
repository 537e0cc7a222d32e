/*
 * Resume point for FlowForwarder's suspending collect: it stores the value it receives, sets the
 * sign bit of the label, and calls collect again with itself, so collect continues from the saved
 * state instead of starting over.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultWrapperContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowForwarder delegate;

    public ResultWrapperContinuation(FlowForwarder flowForwarder, Continuation resultSource) {
        super(resultSource);
        this.delegate = flowForwarder;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
