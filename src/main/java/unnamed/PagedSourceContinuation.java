/*
 * Resumes the owner's setMuted call. It stores the result, sets the top bit of state and calls
 * setMuted again with null arguments and with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PagedSourceContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final RelationshipRepository owner;
    public Relationship cursor;
    public String text;
    public Boolean isSuspended;

    public PagedSourceContinuation(RelationshipRepository relationshipRepository, Continuation completion) {
        super(completion);
        this.owner = relationshipRepository;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.setMuted(null, null, this);
    }
}
