/*
 * Holds the suspended state of SubscriptionService.processSuspend: L$0 to L$3 keep its values
 * across a suspension and label records where it resumes. u stores the resumed result, then calls
 * processSuspend again with this object.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;

public final class SubscriptionProcessContinuation extends vh1 {
    public final SubscriptionService this$0;
    public SubscriptionService L$0;
    public SuspendFunction2 L$1;
    public PendingTimestampTask L$2;
    public Job L$3;
    public Object result;
    public int label;

    public SubscriptionProcessContinuation(SubscriptionService subscriptionService, Continuation resultSource) {
        super(resultSource);
        this.this$0 = subscriptionService;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // ORs in the sign bit while leaving label's lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        SubscriptionService.processSuspend(this.this$0, null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
