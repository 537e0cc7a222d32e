/*
 * View model for a chat screen. It exposes UI state and message state as read-only flows, sends
 * one-off events through a channel, and starts loading as soon as it is created. refresh() cancels
 * any running load, replaces the state with a copy made by copyDefault, and launches
 * ChatStatusesLoad in the view model scope. It keeps the job so the next refresh can cancel it.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

public final class ChatViewModel extends AdminAccountViewModel {

    public final MutableStateFlow state;
    public final StateFlow stateFlow;
    public final MutableStateFlow messageState;
    public final StateFlow messageFlow;
    public final Channel buffer;
    public final Flow events;
    /**
     * Holds the most recent load job; it is null until the constructor's refresh() launches the
     * first one.
     */
    public Job job;
    /** The server's family, set by each load. */
    public final StateHandleFlow apiType = StateHandleFlow.Companion.held(null);

    public ChatViewModel(SavedStateHandle savedState, StatsRepository statsRepo, Authorizer authorizer) {
        super(savedState, statsRepo, authorizer);

        ViewHelpers.requireAllNonNull(savedState, statsRepo, authorizer);

        state = StateFactory.create(new ChatUiState(15, null));
        stateFlow = ThemeUtils.readOnly(state);
        messageState = StateFactory.create(null);
        messageFlow = ThemeUtils.readOnly(messageState);

        buffer = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
        events = CompatUtils2.flowNoRetain(buffer);

        refresh();
    }

    public final void refresh() {
        Job currentJob = job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }

        MutableStateFlow s = state;
        boolean casSuccess = false;
        // Retries until compareAndSet succeeds, so an update another thread makes between the read
        // and the write is not overwritten by a copy of a stale value.
        do {
            Object oldVal = s.getValue();
            ChatUiState currentState = (ChatUiState) oldVal;
            ChatUiState newState = ChatUiState.copyDefault(currentState, null, true, null, 9);

            casSuccess = s.compareAndSet(oldVal, newState);
        } while (!casSuccess);

        job = CoroutineLauncher.launch(
            AvatarLoader.viewModelScope(this),
            null,
            null,
            new ChatStatusesLoad(null, this),
            3
        );
    }
}
