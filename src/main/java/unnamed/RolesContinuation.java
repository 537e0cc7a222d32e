/*
 * Carries DraftRequest.loadPage across suspension. count and record keep its locals, result holds
 * the resumed value, and invokeSuspend sets the sign bit of label so loadPage knows it is resuming
 * with this frame, then calls it with 0.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RolesContinuation extends ContinuationImpl {
    public int count;
    public FederationRecord record;
    public Object result;
    public int label;
    public final DraftRequest this$0;

    public RolesContinuation(DraftRequest request, Continuation continuation) {
        super(continuation);
        this.this$0 = request;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(0, this);
    }
}
