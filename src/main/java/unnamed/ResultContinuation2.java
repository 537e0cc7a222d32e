/*
 * Resumption object for RelationshipRepository.reportAbuse. On resume it records the value, sets
 * label's sign bit and calls reportAbuse again with three null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation2 extends ContinuationImpl {
    public final RelationshipRepository owner;
    public Object result;
    public int label;
    public String key;
    public MisskeyClient target;

    public ResultContinuation2(RelationshipRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportAbuse(null, null, null, this);
    }
}
