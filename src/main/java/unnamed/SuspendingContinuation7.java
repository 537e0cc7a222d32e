/*
 * Holds the state that MultimapContainer.combine keeps across a suspension: its saved locals, the
 * resume result and the label. invokeSuspend stores the incoming result and calls combine again
 * with this object, so combine resumes from label and these fields rather than from its null and 0
 * arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation7 extends ContinuationImpl {
    public ScopeState stateHolder;
    public String tag;
    public String[] parts;
    public int index;
    public int count;
    public int offset;
    public Object result;
    public int label;
    public final MultimapContainer this$0;

    public SuspendingContinuation7(MultimapContainer multimapContainer, Continuation completion) {
        super(completion);
        this.this$0 = multimapContainer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.combine(null, 0, this);
    }
}
