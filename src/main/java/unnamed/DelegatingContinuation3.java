package unnamed;

public final class DelegatingContinuation3 extends SuspendContinuation {
    public int label;
    public Object result;
    public final ContinuationOwner this$0;

    public DelegatingContinuation3(ContinuationOwner owner, SuspendContinuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume, so execute continues from this object instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
