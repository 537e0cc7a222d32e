/*
 * Carries refreshFilter's suspended state: context holds the account state, result holds the value
 * it resumed with, and invokeSuspend calls refreshFilter again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the account state across the suspensions of NotificationsViewModel.refreshFilter, which
 * is re-entered with this continuation.
 */
public final class RefreshFilterContinuation extends ContinuationImpl {
    public Object context;
    public Object result;
    public int label;
    public final NotificationsViewModel viewModel;

    public RefreshFilterContinuation(NotificationsViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells refreshFilter this is a resume, so it reuses this object and
        // continues at label.
        label |= Integer.MIN_VALUE;
        return viewModel.refreshFilter((ReadyState) context, this);
    }
}
