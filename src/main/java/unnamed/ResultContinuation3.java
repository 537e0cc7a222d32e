/*
 * Continuation state for a suspending call on StatusActionProcessor. Its fields hold locals kept
 * across suspension. Resuming stores the incoming result, then calls reportFailure again with null
 * arguments and this object, so the call picks up from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation3 extends ContinuationImpl {
    public PendingAction flow;
    public Object result;
    public boolean finished;
    public final StatusActionProcessor owner;
    public Throwable failure;
    public long offset;
    public int labelState;
    public boolean cancelled;
    public Account context;

    public ResultContinuation3(StatusActionProcessor owner, Continuation origin) {
        super(origin);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.labelState |= 0x80000000;
        return this.owner.reportFailure(null, null, null, false, this);
    }
}
