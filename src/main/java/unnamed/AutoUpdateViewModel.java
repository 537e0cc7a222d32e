/*
 * Keeps UI state for an update check and for the automatic-updates setting in a StateFlow, and
 * runs each request as a coroutine in the view model scope. Both public methods ignore a call
 * while the state reports saving or saved. Otherwise they cancel the job still held, publish a new
 * copy of the state and launch a task that holds this view model and the account. setAutoUpdates
 * also writes a non-null choice to shared preferences under "appUpdatesAutomatic" and notifies the
 * listener before it launches.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModel;

public final class AutoUpdateViewModel extends ViewModel {
    public final AutoUpdateListener listener;
    public final AutoUpdateState settingsStore;
    public final SubscriptionManager repository;
    public final MutableStateFlow stateFlow;
    public final StateFlow state;
    /**
     * Last launched job. Each accepted call cancels it and replaces it, so a new request
     * supersedes the previous one.
     */
    public Job updateJob;

    public AutoUpdateViewModel(AutoUpdateState settingsStore, SubscriptionManager repository, AutoUpdateListener listener) {
        this.settingsStore = settingsStore;
        this.repository = repository;
        this.listener = listener;
        MutableStateFlow create = StateFactory.create(new ProfileRelationshipState());
        this.stateFlow = create;
        // Read-only view of the same flow: the methods read current state through state and write
        // through stateFlow.
        this.state = ThemeUtils.asReadOnly(create);
    }

    public final void checkForUpdates(Account account) {
        MutableStateFlow stateFlowHolder = this.stateFlow;
        ProfileRelationshipState profileRelationshipState = (ProfileRelationshipState) ((StateFlow) this.state).getValue();
        // A request that arrives while one is saving or already saved is dropped here, before any
        // job is cancelled.
        if (profileRelationshipState.isSaving() || profileRelationshipState.isSaved()) {
            return;
        }
        Job completableSignal = this.updateJob;
        if (completableSignal != null) {
            completableSignal.cancel(null);
        }
        // The new state is published before the launch, so it is in place before the task can
        // change it.
        stateFlowHolder.setValue(ProfileRelationshipState.copy((ProfileRelationshipState) ((StateFlow) this.state).getValue(), true, null, false, false, false, null, 62));
        this.updateJob = CoroutineLauncher.launch(AvatarLoader.viewModelScope(this), null, null, new UpdateCheckTask((byte) 20, null, this, account), 3);
    }

    public final void setAutoUpdates(Account account, boolean z, Boolean bool) {
        MutableStateFlow stateFlowHolder = this.stateFlow;
        ProfileRelationshipState profileRelationshipState = (ProfileRelationshipState) ((StateFlow) this.state).getValue();
        if (profileRelationshipState.isSaving() || profileRelationshipState.isSaved()) {
            return;
        }
        Job completableSignal = this.updateJob;
        if (completableSignal != null) {
            completableSignal.cancel(null);
        }
        // A null bool leaves the stored preference and the listener untouched, and only the task
        // runs.
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            SharedPreferences.Editor edit = this.settingsStore.preferences.edit();
            edit.putBoolean("appUpdatesAutomatic", booleanValue);
            edit.apply();
            this.listener.onChanged(bool);
        }
        // When bool is null, the state keeps its current automatic saved value; otherwise it takes
        // the new choice.
        stateFlowHolder.setValue(ProfileRelationshipState.copy((ProfileRelationshipState) ((StateFlow) this.state).getValue(), false, null, true, false, false, bool == null ? ((ProfileRelationshipState) ((StateFlow) this.state).getValue()).getAutomaticSaved() : bool, 10));
        this.updateJob = CoroutineLauncher.launch(AvatarLoader.viewModelScope(this), null, null, new SetAutoUpdatesTask(this, account, z, bool, null), 3);
    }
}
