package unnamed;

import kotlinx.coroutines.Job;

/**
 * Loads on construction and on every reload call. It keeps at most one load job.
 */
public final class ReloadingViewModel extends AdminAccountViewModel {
    public final MutableStateHolder stateFlow;
    public final ReadOnlyState state;
    public Job loadJob;

    public ReloadingViewModel(StateHandle savedStateHandle, ViewModelInvoker invoker, Authorizer args) {
        super(savedStateHandle, invoker, args);

        ViewHelpers.requireAllNonNull(savedStateHandle, invoker, args);

        stateFlow = StateFactory.create(new ReloadingState());
        state = FlowUtils.asReadOnly(stateFlow);

        // The first load starts here, so the state is LOADING as soon as the view model exists.
        reload();
    }

    public final void reload() {
        Job job2 = loadJob;
        if (job2 != null) {
            // The previous load is cancelled before the new one is launched.
            job2.cancel(null);
        }
        ReloadingState loading = ReloadingState.withStatus((ReloadingState) this.state.getValue(), LoadStatus.LOADING);
        MutableStateHolder stateFlow2 = this.stateFlow;
        stateFlow2.getClass();
        stateFlow2.updateState(null, loading);

        loadJob = CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new SuspendTaskContinuation((byte) 14, null, this), 3);
    }
}
