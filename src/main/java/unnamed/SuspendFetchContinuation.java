/*
 * Resumption state for DraftRequest.fetchAtOffset. invokeSuspend stores the resumed value, ORs
 * Integer.MIN_VALUE into label, and calls fetchAtOffset again with offset 0 and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFetchContinuation extends ContinuationImpl {
    public int offset;
    public FederationRecord page;
    public Object result;

    public int label;
    public final DraftRequest federation;

    public SuspendFetchContinuation(DraftRequest federation, Continuation superContinuation) {
        super(superContinuation);
        this.federation = federation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return federation.fetchAtOffset(0, this);
    }
}
