/*
 * Confirms ending one session: if it is neither done nor already being ended, its id joins the
 * state's ending set and a SessionTask revokes it in the view model's scope; the ending set keeps
 * its row disabled until that task finishes.
 */
package unnamed;

import android.content.DialogInterface;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Ends a session of the account settings' sessions list (ActionClickListener5's kind 28, moved out
 * of that merged listener).
 */
public final class SessionEndListener implements DialogInterface.OnClickListener {
    /**
     * first is the fragment whose view model holds the sessions state; second is the session to
     * end.
     */
    public final Object first;
    public final Object second;

    public SessionEndListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            AccountSettingsFragment2 fragment = (AccountSettingsFragment2) obj2;
            SearchQuery query = (SearchQuery) obj;
            PagedStateViewModel viewModel = (PagedStateViewModel) fragment.viewModel.getValue();
            MutableStateFlow stateFlow = viewModel.stateFlow;
            // A second tap while the first end is still running finds the id in ending and
            // launches nothing.
            if (!query.isDone() && !((SessionsState) stateFlow.getValue()).ending.contains(query.getId())) {
                // Retry until the new state wins the compare-and-set.
                Object current;
                SessionsState state;
                do {
                    Object value;
                    current = value = stateFlow.getValue();
                    state = (SessionsState) value;
                } while (!stateFlow.compareAndSet(current, SessionsState.copy$default(state, null, false, null, SetUtils.plus(state.ending, query.getId()), 7)));
                // Launched only after the id is in ending, so the task's removal of it can't come
                // before the add.
                CoroutineLauncher.launch(AvatarLoader.viewModelScope(viewModel), null, null, new SessionTask((byte) 15, null, viewModel, query), 3);
            }
            return;
        }
    }
}
