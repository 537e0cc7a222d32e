package unnamed;

public final class AwaitResultContinuation extends CoroutineFrame {
    public Throwable L$0;
    public Object result;
    public int label;

    public AwaitResultContinuation(CoroutineContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, then re-enters awaitResult with this frame so it continues
        // from label.
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return CoroutineHelpers.awaitResult(null, null, null, this);
    }
}
