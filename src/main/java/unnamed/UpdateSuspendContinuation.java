/*
 * Lets RelationshipRepository.getFollowers resume after suspension. cacheKey, cacheValue and
 * client keep its state, result holds the resumed value, and invokeSuspend flags resumption in the
 * sign bit of label, then calls getFollowers with two nulls and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UpdateSuspendContinuation extends ContinuationImpl {
    public String cacheKey;
    public Object cacheValue;
    public MastodonClient client;
    public Object result;
    public int label;
    public final RelationshipRepository this$0;

    public UpdateSuspendContinuation(RelationshipRepository repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFollowers(null, null, this);
    }
}
