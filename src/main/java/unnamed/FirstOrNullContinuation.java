/*
 * Continuation frame for CoroutineFlowUtils.firstOrNullNoSuspend that keeps the flow source, last
 * result and label.
 */
package unnamed;

public final class FirstOrNullContinuation extends CoroutineFrame {
    public FlowSource L$0;
    public Object result;
    public int label;

    public FirstOrNullContinuation(CoroutineFrame completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The source argument is null, and this frame is passed as the continuation.
        return CoroutineFlowUtils.firstOrNullNoSuspend(null, this);
    }
}
