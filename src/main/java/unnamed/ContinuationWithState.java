package unnamed;

public final class ContinuationWithState extends Continuation2 {
    public String name;
    public Object result;
    public int label;
    public final QueryHandler handler;

    public ContinuationWithState(QueryHandler handler, Continuation2 continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so handle continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
