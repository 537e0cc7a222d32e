package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithOwner extends ContinuationImpl {
    public Account2 account;
    public AbuseReport report;
    public Object result;
    public int label;
    public final TimelineManager timelineManager;

    public ContinuationWithOwner(TimelineManager timelineManager, Continuation continuation) {
        super(continuation);
        this.timelineManager = timelineManager;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so execute continues from label using result instead of
        // starting again.
        this.label |= Integer.MIN_VALUE;
        return this.timelineManager.execute(null, this);
    }
}
