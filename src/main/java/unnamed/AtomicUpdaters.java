/*
 * Wraps five AtomicReferenceFieldUpdaters, supplied by the caller, to carry out the atomic field
 * operations that AnimatorSetUtils declares for AsyncResult and WaitNode objects. It makes lazy
 * ordered writes of a node's thread and next link, compare-and-set on a result's state, result and
 * head fields, and swaps that put a tombstone into state or head and return the earlier value. The
 * constructor arguments must come in the order thread, next, head, state, result, and each must
 * target the matching field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends AnimatorSetUtils {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater resultUpdater;

    public AtomicUpdaters(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.headUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.resultUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void setNext(WaitNode node, WaitNode next) {
        // lazySet makes an ordered write that other threads may see later, so it only fits links
        // that are published afterwards through a full CAS or volatile write.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(WaitNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casState(AsyncResult future, ListenerNode expect, ListenerNode update) {
        // The loop retries only while the field still holds expect and returns false once it holds
        // anything else, so true means this call set update.
        while (!this.stateUpdater.compareAndSet(future, expect, update)) {
            if (this.stateUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casResult(AsyncResult future, Object expect, Object update) {
        while (!this.resultUpdater.compareAndSet(future, expect, update)) {
            if (this.resultUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casHead(AsyncResult future, WaitNode expect, WaitNode update) {
        while (!this.headUpdater.compareAndSet(future, expect, update)) {
            if (this.headUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ListenerNode getAndClearState(AsyncResult future) {
        // Swapping in TOMBSTONE makes any later casState that expects the earlier state fail,
        // because the field no longer holds it.
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        return (ListenerNode) this.stateUpdater.getAndSet(future, tombstone);
    }

    @Override
    public final WaitNode getAndClearHead(AsyncResult future) {
        WaitNode tombstone = WaitNode.TOMBSTONE;
        // As with state, the returned head is the list that was there before the swap, and
        // TOMBSTONE stays in the field from then on.
        return (WaitNode) this.headUpdater.getAndSet(future, tombstone);
    }
}
