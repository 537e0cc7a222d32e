/*
 * Continuation for the suspending SyncScheduler.rescheduleSync: invokeSuspend saves the result and
 * re-enters that method with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation2 extends ContinuationImpl {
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
        // The sign bit in label tells rescheduleSync that it is resuming, not starting.
        this.label |= Integer.MIN_VALUE;
        return this.repository.rescheduleSync(this);
    }
}
