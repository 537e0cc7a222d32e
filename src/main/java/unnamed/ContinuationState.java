/*
 * Holds the locals and resume label of a suspended ContinuationMachine.execute call. On resume it
 * stores the result and re-enters execute with itself as the continuation.
 */
package unnamed;

public final class ContinuationState extends vh1 {
    public int count;
    public int index;
    public java.lang.String[] keys;
    public java.lang.String key;
    public int label;
    public java.lang.Object result;
    public final ContinuationMachine this$0;
    public ScopeState cursor;

    public ContinuationState(ContinuationMachine machine, vh1 continuation) {
        super(continuation);
        this.this$0 = machine;
    }

    @Override
    public final java.lang.Object u(java.lang.Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as a resumption before execute receives it, with
        // null and 0 in place of its other arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, 0, this);
    }
}
