package unnamed;

public final class ContinuationImpl12 extends SuspendFrame {
    public int state;
    public Object result;
    public int label;
    public final CacheFiles owner;

    public ContinuationImpl12(CacheFiles file, SuspendFrame continuation) {
        super(continuation);
        this.owner = file;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label to mark a resumption before re-entering owner.load with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
