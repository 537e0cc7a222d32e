/*
 * Stores the resumed value and sets label's top bit. It then hands itself, with a null first
 * argument, to KotlinExtensions.suspendAndThrow and ignores whatever that call returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import retrofit2.KotlinExtensions;

/**
 * Re-enters Retrofit's KotlinExtensions.suspendAndThrow with this state and always reports
 * COROUTINE_SUSPENDED.
 */
public final class SuspendContinuation10 extends vh1 {
    public Object result;
    public int label;

    public SuspendContinuation10(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        KotlinExtensions.suspendAndThrow(null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
