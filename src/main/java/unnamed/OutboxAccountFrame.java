package unnamed;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The state machine of OutboxSender.processOutboxForAccount: the account and where the walk over its entries is. */
public final class OutboxAccountFrame extends ContinuationImpl {
    public long accountId;
    public Iterator iterator;
    public int label;
    public Object result;
    public final OutboxSender owner;

    public OutboxAccountFrame(OutboxSender outboxSender, Continuation continuation) {
        super(continuation);
        this.owner = outboxSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processOutboxForAccount(0L, this);
    }
}
