/*
 * View model that keeps the current TimelineSource in mutableState and exposes a derived state
 * flow for the screen. The constructor fixes the active account's id, username and domain once,
 * and builds state by running SourceStateTransform over mutableState inside viewModelScope.
 * refresh restarts loading for the current source, reusing the source's own state flow and
 * subscription slot.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModel;

public final class TimelineSourceViewModel
extends ViewModel {
    public final ApiService repository;
    public final CacheRepository settings;
    public final ErrorPolicy state;
    public final MutableStateFlow mutableState;
    public final long accountId;
    public final String accountName;
    /** The active account's server, named in the stored-content banner and the screen's error. */
    public final String domain;
    public final BooleanFlagSupplier sessionStore;
    public final HttpClientHolder navigator;

    public TimelineSourceViewModel(ApiService apiService, CacheRepository cacheRepository, AccountManager accountRepository, StreamHandle streamHandle, HttpClientHolder httpClientHolder) {
        // Each dependency must be non-null, and a null one throws NullPointerException.
        apiService.getClass();
            cacheRepository.getClass();
            accountRepository.getClass();
            streamHandle.getClass();
            httpClientHolder.getClass();
        this.repository = apiService;
        this.settings = cacheRepository;
        this.navigator = httpClientHolder;
        Account activeAccount = accountRepository.activeAccount;
        // Construction stops with an exception when no account is active, so every field below is
        // always set.
        if (activeAccount == null) {
            Exceptions.throwIllegalState("No active account");
            throw null;
        }
        this.accountId = activeAccount.id;
        this.accountName = activeAccount.username;
        this.domain = activeAccount.domain;
        // sessionStore is built from the stream handle and is not read elsewhere in this class.
        this.sessionStore = new BooleanFlagSupplier(streamHandle, (byte) 2);
        this.mutableState = StateFactory.create(null);
        this.state = ThemeUtils.collectIn(FlowBuilders.createChannelFlow(new DelegatingSuspendCall(this.mutableState, (byte) 1), new SourceStateTransform(this)), AvatarLoader.getViewModelScope(this), StartPolicy.DEFAULT);
    }

    /**
     * Does nothing when no source is set, when its subscription job is still active, or when its
     * source list is empty.
     */
    public final void refresh() {
        TimelineSource source = (TimelineSource) mutableState.getValue();
        if (source != null) {
            Job job = source.getSubscription();
            // only start loading when nothing is running and the source has entries
            if ((job == null || !job.isActive()) && !source.getSource().isEmpty()) {
                MutableStateFlow sourceState = source.getState();
                SourceLoadState loading = new SourceLoadState(2, false);
                sourceState.getClass();
                // The new load state is published before the task launches. The job is then
                // stored, so another refresh while it runs does nothing.
                sourceState.setValue(loading);
                source.setSubscription(CoroutineLauncher.launch(AvatarLoader.getViewModelScope(this), null, null, new SourceLoadTask(null, source), 3));
                return;
            }
        }
    }
}
