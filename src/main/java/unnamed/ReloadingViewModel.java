package unnamed;

import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Loads on construction and on every reload call. It keeps at most one load job.
 */
public final class ReloadingViewModel extends AdminAccountViewModel {
    public final MutableStateFlow stateFlow;
    public final StateFlow state;
    public Job loadJob;
    /** The role the roles screen opens on its first creation (the intent's item id), if any. */
    public final String initialItemId;

    public ReloadingViewModel(SavedStateHandle savedStateHandle, StatsRepository invoker, Authorizer args) {
        super(savedStateHandle, invoker, args);

        ViewHelpers.requireAllNonNull(savedStateHandle, invoker, args);

        stateFlow = StateFactory.create(new ReloadingState());
        state = FlowUtils.asReadOnly(stateFlow);
        initialItemId = getAdminItemId();

        // The first load starts here, so the state is LOADING as soon as the view model exists.
        reload();
    }

    public final void reload() {
        Job job2 = loadJob;
        if (job2 != null) {
            // The previous load is cancelled before the new one is launched.
            job2.cancel(null);
        }
        ReloadingState loading = ReloadingState.withStatus((ReloadingState) this.state.getValue(), ViewStateIdle.INSTANCE);
        MutableStateFlow stateFlow2 = this.stateFlow;
        stateFlow2.getClass();
        stateFlow2.setValue(loading);

        // SuspendTaskContinuation's kind 14 (the roles loaded into the state), written out in RolesActions.
        loadJob = CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, RolesActions.load(this), 3);
    }
}
