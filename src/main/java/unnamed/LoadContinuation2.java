/*
 * Suspend-state holder for LockHandle.acquire. When resumed, it stores the result, sets the
 * label's top bit and calls acquire again with itself, so the call carries on from its saved
 * point.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LoadContinuation2 extends vh1 {
    public final LockHandle repository;
    public int label;
    public Object result;

    public LoadContinuation2(LockHandle lockHandle, Continuation continuation) {
        super(continuation);
        this.repository = lockHandle;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.acquire(null, this);
    }
}
