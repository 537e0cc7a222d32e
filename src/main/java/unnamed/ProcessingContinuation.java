package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for isFollowing; the flagged label marks a resumed call.
 */
public final class ProcessingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActivityPubClient this$0;

    public ProcessingContinuation(ActivityPubClient activityPubClient, Continuation completion) {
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
