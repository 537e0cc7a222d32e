/*
 * Suspension frame for NotificationFilter2.isFiltered. On resume it stores the result, sets
 * label's sign bit and calls isFiltered again with null arguments and itself as continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation6 extends ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationFilter2 owner;

    public ResultContinuation6(NotificationFilter2 notificationFilter2, Continuation continuation) {
        super(continuation);
        this.owner = notificationFilter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isFiltered(null, null, this);
    }
}
