/*
 * Holds the suspended state of AdminAccountViewModel.resetSession across suspensions: a flow, the
 * latest result and the label. On resumption, invokeSuspend records the result and re-enters
 * resetSession with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AsyncContinuation2 extends ContinuationImpl {
    public ComposeSource flow;
    public Object result;
    public int label;
    public final AdminAccountViewModel owner;

    public AsyncContinuation2(AdminAccountViewModel adminAccountViewModel, Continuation continuation2) {
        super(continuation2);
        this.owner = adminAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks this as a resumed call, while the lower bits keep
        // the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetSession(this);
    }
}
