/*
 * Holds the owner, key, tag, lock and three callbacks of one pending operation, plus a result slot
 * and an index that are set after construction. release() cancels whatever result was set: a
 * RefCountedNode has only this state's slot cancelled, using the owner's context, while a
 * Cancellable is cancelled outright. Any other result, including null, is left alone.
 */
package unnamed;

public final class ContinuationState4 {
    public Object result;
    public final ContinuationOwner owner;
    public final Object key;
    public final TriFunction onAccept;
    public final TriFunction onReject;
    public final Object tag;
    public final ArityFunctionBase lock;
    public final TriFunction onCancel;
    /**
     * -1 until a slot index is assigned; release passes this value to cancelSlot unchanged.
     */
    public int index = -1;

    public ContinuationState4(ContinuationOwner owner, Object key, TriFunction onAccept, TriFunction onReject, Object tag, ArityFunctionBase lock, TriFunction onCancel) {
        this.owner = owner;
        this.key = key;
        this.onAccept = onAccept;
        this.onReject = onReject;
        this.tag = tag;
        this.lock = lock;
        this.onCancel = onCancel;
    }

    public final void release() {
        Object obj = this.result;
        Cancellable cancellable = null;
        // Checked before Cancellable, so a result that is both has only its slot cancelled, never
        // the whole object.
        if (obj instanceof RefCountedNode) {
            ((RefCountedNode) obj).cancelSlot(this.index, this.owner.context);
            return;
        }
        if (obj instanceof Cancellable) {
            cancellable = (Cancellable) obj;
        }
        if (cancellable != null) {
            cancellable.cancel();
        }
    }
}
