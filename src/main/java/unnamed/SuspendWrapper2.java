/*
 * Continuation frame for SuspendInvoker.invoke: on resume it saves the result, sets the top bit of
 * label while keeping its low bits, and calls invoke again passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendWrapper2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendInvoker owner;

    public SuspendWrapper2(SuspendInvoker suspendInvoker, Continuation completion) {
        super(completion);
        this.owner = suspendInvoker;
    }

    @Override // unnamed.ContinuationFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
