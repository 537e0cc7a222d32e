/*
 * Holds the suspended state of resolveRelationship on SelectionViewModel, keeping account and
 * action across suspension. Each resumption stores the result, flags label and calls
 * resolveRelationship with nulls and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation12 extends ContinuationImpl {
    public final SelectionViewModel owner;

    public int label;

    public Account2 account;

    public Object result;

    public AdminAction action;

    public SuspendCallContinuation12(final SelectionViewModel owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // -2147483648 is Integer.MIN_VALUE, the same sign-bit flag the other continuations set.
        this.label |= -2147483648;

        return owner.resolveRelationship(null, null, this);
    }
}
