package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithOwner extends ContinuationImpl {
    public Account2 account;
    public AdminReport report;
    public Object result;
    public int label;
    public final AdminReportViewModel timelineManager;

    public ContinuationWithOwner(AdminReportViewModel timelineManager, Continuation continuation) {
        super(continuation);
        this.timelineManager = timelineManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so onAccountUpdated continues from label using result
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.timelineManager.onAccountUpdated(null, this);
    }
}
