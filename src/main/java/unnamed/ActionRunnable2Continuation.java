/*
 * Holds the suspended state of owner.loadPage between resumptions: invokeSuspend stores the
 * incoming result, marks the label as resumed and calls loadPage again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ActionRunnable2Continuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PageLoadingOwner owner;

    public ActionRunnable2Continuation(PageLoadingOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.loadPage(null, this);
    }
}
