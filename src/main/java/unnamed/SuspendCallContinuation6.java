/*
 * Continuation for the ViewThreadViewModel3.loadMore suspend call. Resuming it stores the received
 * value, sets the sign bit of label and calls loadMore again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation6 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewThreadViewModel3 this$0;

    public SuspendCallContinuation6(ViewThreadViewModel3 owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The other two arguments are passed as null on this path.
        return this.this$0.loadMore(null, null, this);
    }
}
