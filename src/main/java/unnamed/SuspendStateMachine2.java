/*
 * Continuation for MastodonClient.filterByKey: mapper, name, result and label carry its state
 * across suspensions, and invokeSuspend sets the sign bit of label to mark resumption before
 * re-entering filterByKey with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public UnaryFunction mapper;
    public Object result;
    public final MastodonClient owner;
    public int label;
    public String name;

    public SuspendStateMachine2(MastodonClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.filterByKey(null, null, null, null, null, this);
    }
}
