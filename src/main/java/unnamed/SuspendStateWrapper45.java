/*
 * Holds the state of a suspended RelationshipRepository.removeFollow call. It has a String field
 * besides the label and result fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateWrapper45 extends vh1 {
    public String L$0;
    public Object result;
    public int label;
    public final RelationshipRepository this$0;

    public SuspendStateWrapper45(RelationshipRepository relationshipRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = relationshipRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls removeFollow again with a null argument and this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeFollow(null, this);
    }
}
