/*
 * Holds the resume state of ResourceLoader.loadAttempt: a label, the last result and a saved
 * LoadResult. u records the result, sets the label's sign bit and re-enters loadAttempt with this
 * continuation.
 */
package unnamed;

public final class SuspendRetryContinuation extends vh1 {
    public final ResourceLoader owner;
    public int label;
    public LoadResult loadResult;
    public Object result;

    public SuspendRetryContinuation(ResourceLoader resourceLoader, vh1 continuation) {
        super(continuation);
        this.owner = resourceLoader;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAttempt(null, 0, this);
    }
}
