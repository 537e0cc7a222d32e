/*
 * A resumption frame for CacheRepository.cacheAuthoredStatuses: when resumed, it stores the
 * delivered value in input, sets the top bit of stateBits, and re-enters that method with itself
 * as the continuation. The remaining fields are not touched here.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SuspendingFlowContinuation extends ContinuationImpl {
    public final CacheRepository owner;

    public SuspendingFlowContinuation(
            final CacheRepository owner,
            final Continuation completion
    ) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.input = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, leaving any lower bits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.cacheAuthoredStatuses(0L, null, null, this);
    }

    public Object input;
    public int stateBits;
    public long offset;
    public HomeTimelineMode source;
    public Collection collected;
    public Object userId;
    public Object mode;
    public List items;
    public Collection pending;
    public Iterator iterator;
}
