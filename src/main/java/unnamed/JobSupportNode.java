/*
 * A list node tied to a CoroutineJob that also acts as an incomplete job state: it always reports
 * itself active and has no list of its own. The job field must be assigned before getJob, cancel
 * or toString run, and getJob throws when it is unset. cancel works without locks: it reads the
 * job state and uses compare-and-swap through Unsafe offsets, retrying when the field it swaps
 * still holds the expected value. Subclasses supply onCancelled and may override handlesException,
 * which is false here.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobSupportNode extends LinkedListNode implements Cancellable, IncompleteState {
    public CoroutineJob job;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final JobNodeList getList() {
        return null;
    }

    /**
     * Detaches this node from its job, either by resetting the job's state or by unlinking it from the node list.
     */
    @Override
    public final void cancel() {
        CoroutineJob job = getJob();
        while (true) {
            Object rVal = job.currentState();
            // There are four outcomes. If the state is this node, the job state is swapped to
            // EMPTY_ACTIVE. If it is another node, the method returns. If it is a non-node
            // incomplete state that has a list, the unlink path runs. Any other state returns at
            // once.
            if (!(rVal instanceof JobSupportNode)) {
                if (rVal instanceof IncompleteState && ((IncompleteState) rVal).getList() != null) {
                    while (true) {
                        Object next = getNext();
                        // If the successor is already a RemovedNode marker, or next points back to
                        // this node, the method returns without changing anything.
                        if (next instanceof RemovedNode) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        LinkedListNode node = (LinkedListNode) next;
                        // Mark the successor as removed, then swing this node's next pointer past it
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long removedOffset = LinkedListNode.REMOVED_REF_OFFSET;
                        RemovedNode removed = (RemovedNode) unsafe.getObjectVolatile(node, removedOffset);
                        // The marker is stored in the node's removed-reference slot, so a later
                        // pass reuses it instead of allocating another.
                        if (removed == null) {
                            removed = new RemovedNode(node);
                            unsafe.putObjectVolatile(node, removedOffset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        // A failed swap is retried only while this node's next field still holds
                        // the old successor; once that field changes, the enclosing loop reads
                        // next again.
                        do {
                            casUnsafe = UnsafeAccess.UNSAFE;
                            nextOffset = LinkedListNode.NEXT_OFFSET;
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                node.completeRemove();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            if (rVal != this) {
                return;
            }
            Unsafe unsafe;
            long stateOffset;
            // Swaps the job's state from this node to EMPTY_ACTIVE. If the swap fails because the
            // state changed, the outer loop reads the new state and decides again.
            do {
                unsafe = UnsafeAccess.UNSAFE;
                stateOffset = CoroutineJob.STATE_OFFSET;
                if (unsafe.compareAndSwapObject(job, stateOffset, rVal, JobStateConstants.EMPTY_ACTIVE)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(job, stateOffset) == rVal);
        }
    }

    public final CoroutineJob getJob() {
        CoroutineJob job = this.job;
        if (job == null) {
            RuntimeChecks.throwUninitialized("job");
            throw null;
        }
        return job;
    }

    public boolean handlesException() {
        return false;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + ChannelFactory2.hexAddress(this) + "[job@" + ChannelFactory2.hexAddress(getJob()) + ']';
    }

    public abstract void onCancelled(Throwable th);
}
