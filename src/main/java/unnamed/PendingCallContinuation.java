/*
 * Continuation for RelationshipRepository.invalidateFollow that keeps a key, label and result; u
 * records the result, sets label's sign bit and re-enters invalidateFollow with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingCallContinuation extends vh1 {
    public String key;
    public Object result;
    public int label;
    public final RelationshipRepository owner;

    public PendingCallContinuation(RelationshipRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.invalidateFollow(null, this);
    }
}
