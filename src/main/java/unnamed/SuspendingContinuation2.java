/*
 * Holds suspension state for findRelationship; when resumed it stores the result, sets the sign
 * bit of label and calls findRelationship again, passing itself as the last argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of SubscriptionManager.findRelationship
public final class SuspendingContinuation2 extends ContinuationImpl {

    public final SubscriptionManager owner;

    public boolean flag;
    public String tag;

    // Continuation state
    public Object result;
    public int label;

    public SuspendingContinuation2(
            SubscriptionManager owner,
            Continuation completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.findRelationship(
                null,
                null,
                false,
                this);
    }
}
