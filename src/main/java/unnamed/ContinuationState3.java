/*
 * Keeps the suspended state of TransformFlow.collect; resuming stores the result, sets the top bit
 * of label and calls collect again with this state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationState3 extends vh1 {
    public Object result;

    public int label;

    public final TransformFlow owner;


    @Override
    public final Object u(Object aResult) {
        this.result = aResult;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }

    public ContinuationState3(TransformFlow owner, Continuation aCompletion) {
        super(aCompletion);
        this.owner = owner;
    }
}
