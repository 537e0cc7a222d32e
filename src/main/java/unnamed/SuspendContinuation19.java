/*
 * Continuation for FlowOperator.emit: it stores the resumed result, flags the state as resuming,
 * and re-enters emit with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation19 extends vh1 {
    public final FlowOperator parent;
    public Object result;
    public int state;

    public SuspendContinuation19(FlowOperator flowOperator, Continuation resultSource) {
        super(resultSource);
        this.parent = flowOperator;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed
        this.state |= Integer.MIN_VALUE;
        // The value argument is null on re-entry, and emit receives this continuation again.
        return this.parent.emit(null, this);
    }
}
