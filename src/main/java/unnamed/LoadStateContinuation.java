/*
 * Saves the suspended state of loadState on its view model: one int slot, the resume flags and the
 * value passed back on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public final ScreenViewModel viewModel;
    public int i;
    public int labelFlags;
    public Object value;

    public LoadStateContinuation(ScreenViewModel screenViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = screenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit tells loadState that this is a resume of an existing frame.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.viewModel.loadState(this);
    }
}
