/*
 * Keeps the label and result of a suspended TimelineFetcher.getFilteredLists call. On resume it
 * re-enters that method with itself as the continuation and null for the other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends vh1 {
    public int label;
    public java.lang.Object result;
    public final TimelineFetcher this$0;

    public ResultContinuation(TimelineFetcher timelineFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = timelineFetcher;
    }

    @Override
    public final java.lang.Object u(java.lang.Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFilteredLists(null, null, null, null, this);
    }
}
