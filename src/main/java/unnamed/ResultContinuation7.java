/*
 * Continuation frame for FlowInvoker.invoke: on resume it stores the result and re-enters invoke
 * with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation7 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowInvoker owner;

    public ResultContinuation7(FlowInvoker flowInvoker, Continuation resultSource) {
        super(resultSource);
        this.owner = flowInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin coroutine convention that tells the re-entered
        // invoke this frame is resuming.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
