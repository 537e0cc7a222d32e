/*
 * Continuation for TimelineViewModel.hasMatchingStatus, saving a list of items and a function
 * between steps; u records the result, sets label's sign bit and re-enters hasMatchingStatus with
 * itself.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class SuspendingCallContinuation3 extends vh1 {
    public Object result;
    public int label;
    public final TimelineViewModel owner;
    public ArrayList items;
    public Function1 waiter;

    public SuspendingCallContinuation3(TimelineViewModel owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.hasMatchingStatus(null, this);
    }
}
