/*
 * Holds the suspended state of a call to setDraftState on an ApiRepository. When resumed,
 * invokeSuspend stores the incoming result, sets the sign bit of label to mark the resumption, and
 * calls setDraftState again with null, false and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialDomainSubscriptions", f = "GoToSocialAdminFederation.kt", l = 642, m = "removeDraft", v = 2)
final class RemoveDraftContinuation extends ContinuationImpl {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final ApiRepository this$0;

    public RemoveDraftContinuation(ApiRepository subscriptions, Continuation continuation) {
        super(continuation);
        this.this$0 = subscriptions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setDraftState(null, false, this);
    }
}
