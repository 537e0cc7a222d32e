/*
 * Keeps the suspension state of ListViewModel.loadItems: the value it resumes with and the label
 * of where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation4 extends ContinuationImpl {
    public final ListViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation4(ListViewModel viewModel, Continuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit tells loadItems that it is being resumed, so it reads its state
        // from this object, which is why a null argument is enough.
        this.label |= 0x80000000;
        return this.owner.loadItems(null, this);
    }
}
