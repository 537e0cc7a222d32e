/*
 * Holds coroutine state for ModerationViewModel2.performAction. On resume it stores the result,
 * sets label's sign bit, and re-enters performAction with this continuation, whose account and
 * action fields keep their values across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Account2 account;
    public AdminAction action;
    public Object result;
    public int label;
    public final ModerationViewModel2 viewModel;

    public RetryContinuation(ModerationViewModel2 moderationViewModel2, Continuation continuation) {
        super(continuation);
        this.viewModel = moderationViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.performAction(null, this);
    }
}
