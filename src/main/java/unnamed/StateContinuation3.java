/*
 * Resumption state for RelationshipRepository.unmuteUser. invokeSuspend stores the resumed value,
 * ORs Integer.MIN_VALUE into label, and calls unmuteUser again with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateContinuation3 extends ContinuationImpl {
    public String domain;
    public Object result;
    public int label;
    public final RelationshipRepository federation;

    public StateContinuation3(RelationshipRepository federation, Continuation completion) {
        super(completion);
        this.federation = federation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return federation.unmuteUser(null, this);
    }
}
