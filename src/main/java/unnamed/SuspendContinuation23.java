/*
 * Lets FederationCache.refresh resume after suspension. retryCoroutine, record and the Mutex field
 * keep values across the suspension, and invokeSuspend stores the result and sets the sign bit of
 * label to mark resumption, then re-enters refresh with null and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation23 extends ContinuationImpl {
    public Function2 retryCoroutine;
    public FederationRecord record;
    public Mutex batchHolder;
    public Object result;
    public int label;
    public final FederationCache this$0;

    public SuspendContinuation23(FederationCache cache, Continuation continuation) {
        super(continuation);
        this.this$0 = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(null, this);
    }
}
