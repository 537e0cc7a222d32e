/*
 * Minimal resumption state for ContinuationOwner.execute: it keeps only the label and the last
 * result, and each resume sets the top bit of label and then re-enters execute with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DelegatingContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationOwner this$0;

    public DelegatingContinuation3(ContinuationOwner owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
