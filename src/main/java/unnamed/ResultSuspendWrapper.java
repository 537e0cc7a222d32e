/*
 * Continuation for SuspendingHandler.handle: on resumption it stores the result, sets label's top
 * bit and calls handle again with itself.
 */
package unnamed;

public final class ResultSuspendWrapper extends vh1 {
    public final SuspendingHandler delegate;
    public Object result;
    public int label;

    public ResultSuspendWrapper(SuspendingHandler handler, vh1 continuation) {
        super(continuation);
        this.delegate = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handle(null, this);
    }
}
