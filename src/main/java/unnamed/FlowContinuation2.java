/*
 * Suspension frame for SnapshotRepository.fetchSnapshots; invokeSuspend stores the resumed value,
 * sets the top bit of label and calls fetchSnapshots again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation2 extends ContinuationImpl {
    public final SnapshotRepository owner;
    public Object result;
    public int label;

    public FlowContinuation2(SnapshotRepository snapshotRepository, Continuation continuationBase) {
        super(continuationBase);
        this.owner = snapshotRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSnapshots(0L, null, this);
    }
}
