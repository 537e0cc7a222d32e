package unnamed;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the account state and the kinds being counted across the suspension of
 * NotificationsViewModel.loadCounts, which is re-entered with this continuation.
 */
public final class LoadCountsContinuation extends ContinuationImpl {
    public ReadyState context;
    public Set kinds;
    public Object result;
    public int label;
    public final NotificationsViewModel viewModel;

    public LoadCountsContinuation(NotificationsViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return viewModel.loadCounts(context, false, this);
    }
}
