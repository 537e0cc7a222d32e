/*
 * Resume state for a suspended CallbackFlowProducer.collect call. invokeSuspend saves the result,
 * sets the sign bit of label and re-enters owner.collect with this object as the continuation.
 */
package unnamed;

import java.util.concurrent.locks.Lock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleDataContinuation extends ContinuationImpl {
    public Lock lock;
    public Object result;
    public int label;
    public final CallbackFlowProducer owner;

    public ScheduleDataContinuation(CallbackFlowProducer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
