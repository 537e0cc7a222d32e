/*
 * Continuation frame for CoroutineHelpers.awaitResult that keeps a saved throwable, the last
 * result and the label, and on resumption calls awaitResult again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitResultContinuation extends ContinuationImpl {
    public Throwable L$0;
    public Object result;
    public int label;

    public AwaitResultContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Only this frame is passed; the other three arguments are null.
        return CoroutineHelpers.awaitResult(null, null, null, this);
    }
}
