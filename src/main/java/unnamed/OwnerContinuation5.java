/*
 * Holds the suspended state of SelectionViewModel.loadAccount; when resumed it records the result
 * and calls loadAccount again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation5 extends ContinuationImpl {

    public final SelectionViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation5(SelectionViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumed call, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return owner.loadAccount(this);
    }
}
