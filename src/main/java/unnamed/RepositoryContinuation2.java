package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for SyncScheduler.rescheduleSync. The sign bit set in invokeSuspend marks a
 * resume.
 */
public final class RepositoryContinuation2 extends ContinuationStep {
    public int label;
    public final SyncScheduler repository;
    public Object result;

    public RepositoryContinuation2(SyncScheduler syncScheduler, Continuation resultSource) {
        super(resultSource);
        this.repository = syncScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.rescheduleSync(this);
    }
}
