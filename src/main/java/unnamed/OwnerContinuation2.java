/*
 * Keeps the suspended state of RelationshipRepository.unblockUser: savedString holds a local
 * across the suspension, label the resume point and result the value it resumes with.
 * invokeSuspend re-enters unblockUser with the sign bit of label set, so it resumes with this
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation2 extends ContinuationImpl {
    public final RelationshipRepository repository;
    public String savedString;
    public Object result;
    public int label;

    public OwnerContinuation2(RelationshipRepository relationshipRepository, Continuation completion) {
        super(completion);
        this.repository = relationshipRepository;
    }

    @Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.unblockUser(null, this);
    }
}
