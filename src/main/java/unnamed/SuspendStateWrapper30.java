/*
 * Holds the state of a suspended ReplaceFilterUseCaseWrapper.replaceFilter call. It has two
 * FilterParam fields alongside the label and result fields.
 */
package unnamed;

public final class SuspendStateWrapper30 extends vh1 {
    public FilterParam L$0;
    public FilterParam L$1;
    public Object result;
    public int label;
    public final ReplaceFilterUseCaseWrapper this$0;

    public SuspendStateWrapper30(ReplaceFilterUseCaseWrapper useCaseWrapper, vh1 continuation) {
        super(continuation);
        this.this$0 = useCaseWrapper;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls replaceFilter with null arguments and this object
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.replaceFilter(null, null, this);
    }
}
