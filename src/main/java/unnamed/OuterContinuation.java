/*
 * Saved state for a suspended EntryHandler.execute call. On resumption it records the result, sets
 * the top bit of label and calls execute(false, this) again.
 */
package unnamed;

public final class OuterContinuation extends vh1 {
    public boolean flag;
    public LockHandle holder;
    public Object result;
    public int label;
    public final EntryHandler outer;

    public OuterContinuation(EntryHandler entryHandler, vh1 continuation) {
        super(continuation);
        this.outer = entryHandler;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(false, this);
    }
}
