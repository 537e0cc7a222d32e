/*
 * Keeps the suspended state of MultiRoleHolder.updateList between resumptions: mapper and input
 * survive the suspension. invokeSuspend stores the result, sets the sign bit of state to mark a
 * resumption, and calls updateList again with null arguments so it continues from the saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReportFlowContinuation extends ContinuationImpl {
    public EntityMapper mapper;
    public Object input;
    public int state;
    public final MultiRoleHolder owner;

    public ReportFlowContinuation(final MultiRoleHolder owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        this.state |= Integer.MIN_VALUE;
        final MultiRoleHolder owner = this.owner;
        return owner.updateList(null, null, this);
    }
}
