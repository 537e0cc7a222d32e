/*
 * Suspension state for MultiRoleHolder.quoteEntry. invokeSuspend saves the resumed value, sets
 * label's top bit and calls quoteEntry again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MultiRoleHolderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiRoleHolder owner;

    public MultiRoleHolderContinuation(MultiRoleHolder instance, Continuation continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.quoteEntry(null, null, null, null, this);
    }
}
