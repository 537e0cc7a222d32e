/*
 * Holds the suspended state of RelationshipRepository.lookupUsers: the destination and source
 * collections, the iterator and current entry, the label and the last result. invokeSuspend
 * records the result, sets the sign bit of label to mark a resumption, and re-enters lookupUsers
 * with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;

public final class SuspendCollectionContinuation extends ContinuationImpl {
    public Collection destination;
    public Iterator iterator;
    public MisskeyClient entry;
    public Collection collection;
    public Object result;
    public int label;
    public final RelationshipRepository this$0;

    public SuspendCollectionContinuation(RelationshipRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.lookupUsers(null, this);
    }
}
