/*
 * A resumable frame for OutboxSender.processOutboxEntry, with entryId keeping saved state.
 * invokeSuspend stores the resumed value, sets label's sign bit to mark the resumption, and calls
 * processOutboxEntry again with a null first argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation10 extends ContinuationImpl {
    public String entryId;
    public int label;
    public Object result;
    public final OutboxSender owner;

    public SuspendCallContinuation10(OutboxSender outboxSender, Continuation continuation) {
        super(continuation);
        this.owner = outboxSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processOutboxEntry(null, this);
    }
}
