/*
 * Keeps the suspended progress of RelationshipRepository.updateMemo in two String slots and label;
 * u() records the resumed value, sets label's sign bit and re-enters updateMemo with null
 * arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AdminDomainContinuation extends vh1 {
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final RelationshipRepository repository;
    public AdminDomainContinuation(RelationshipRepository relationshipRepository, Continuation resultSource) {
        super(resultSource);
        this.repository = relationshipRepository;
    }
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateMemo(null, null, this);
    }
}
