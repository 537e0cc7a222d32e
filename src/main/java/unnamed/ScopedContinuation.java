/*
 * Continuation frame for KeyedMutex.withKeyLock. Its fields keep the method's locals across a
 * suspension, and on resume it stores the result and re-enters withKeyLock.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopedContinuation extends ContinuationImpl {
    public long savedResult;
    public ArityFunctionBase savedBlock;
    public ResultHolder savedHolder;
    public KeyedMutexEntry savedEntry;
    public LockHandle savedLock;
    public Object savedState;
    public int label;
    public final KeyedMutex owner;

    public ScopedContinuation(KeyedMutex keyedMutex, Continuation continuation) {
        super(continuation);
        this.owner = keyedMutex;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedState = obj;
        // The sign bit marks the frame as resuming, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with zero and null arguments and this frame as the continuation.
        return this.owner.withKeyLock(0L, null, null, this);
    }
}
