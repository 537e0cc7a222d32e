package unnamed;

/**
 * Resume state for isFollowing; the flagged label marks a resumed call.
 */
public final class ProcessingContinuation extends ContinuationImplBase {
    public Object result;
    public int label;
    public final ActivityPubClient this$0;

    public ProcessingContinuation(ActivityPubClient activityPubClient, ContinuationImplBase completion) {
        super(completion);
        this.this$0 = activityPubClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isFollowing(null, null, this);
    }
}
