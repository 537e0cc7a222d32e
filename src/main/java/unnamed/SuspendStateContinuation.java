/*
 * Continuation for TimelineFetcher's suspending getTimelineStatuses call. It carries the resumed
 * value, the label and an items list across suspension, and when resumed it calls that function
 * again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class SuspendStateContinuation extends ContinuationImpl {
    public final TimelineFetcher owner;
    public Object result;
    public int label;
    public List items;

    public SuspendStateContinuation(TimelineFetcher timelineFetcher, Continuation resultSource) {
        super(resultSource);
        this.owner = timelineFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes getTimelineStatuses reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTimelineStatuses(null, null, null, this);
    }
}
