/*
 * Continuation for StatusRepository.fetchHashtagInfo. It stores the value it is resumed with, sets
 * the sign bit of label and calls fetchHashtagInfo again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRequestContinuation extends ContinuationImpl {
    /**
     * Slots for a String and a RequestContext kept across a suspension; nothing in this class sets
     * or reads them.
     */
    public String L$0;
    public RequestContext L$1;
    public Object result;
    public int label;
    public final StatusRepository this$0;

    public SuspendRequestContinuation(StatusRepository owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchHashtagInfo(null, this);
    }
}
