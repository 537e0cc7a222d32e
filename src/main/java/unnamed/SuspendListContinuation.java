/*
 * Continuation for ListMembershipManager.fetchLists. The resumed value is stored in offset and the
 * sign bit of label is set. fetchLists is then called again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class SuspendListContinuation extends ContinuationImpl {
    public Object offset;
    public long firstOffset;
    public long secondOffset;
    public List cancel;
    public int label;

    public final ListMembershipManager fetchLists;

    public SuspendListContinuation(final ListMembershipManager fetchLists, final Continuation completion) {
        super(completion);
        this.fetchLists = fetchLists;
    }

    @Override
    public final Object invokeSuspend(final Object offset) {
        this.offset = offset;
        this.label |= Integer.MIN_VALUE;
        // The call always passes 0L, whatever value was stored in firstOffset or secondOffset.
        final long n = 0L;
        return fetchLists.fetchLists(n, this);
    }
}
