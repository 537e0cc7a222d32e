/*
 * Keeps the suspended state of ApiRepository.updateSubscription, including one value held across
 * the suspension in spilledValue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialDomainSubscriptions",
        f = "GoToSocialAdminFederation.kt",
        l = {690},
        m = "updateSubscription",
        v = 2
)
final class UpdateSubscriptionContinuation extends ContinuationImpl {
    final ApiRepository owner;
    int label;
    Object result;
    Object spilledValue;

    public UpdateSubscriptionContinuation(ApiRepository apiRepository, Continuation continuation) {
        super(continuation);
        this.owner = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is stored and label's sign bit set before updateSubscription is called again
        // with this continuation, which marks the call as a resumption from the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSubscription(null, this);
    }
}
