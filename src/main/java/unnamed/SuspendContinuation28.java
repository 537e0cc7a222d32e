/*
 * Continuation state for a suspending SuspendingInvoker.invoke: resuming stores the result, sets a
 * flag bit, and calls invoke again with this continuation so it continues where it left off.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation28 extends vh1 {
    public Object result;
    public int resultFlags;
    public final SuspendingInvoker outer;

    public SuspendContinuation28(SuspendingInvoker invoker, Continuation completion) {
        super(completion);
        this.outer = invoker;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark this call as a resumption rather than a first entry.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.outer.invoke(null, this);
    }
}
