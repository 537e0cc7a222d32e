package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Where the notifications pane keeps its view model (TimelineViewModelCreator's kind 20): the
 * store of the activity the pane is in, looked up when the view model is first asked for, so the
 * pager's and the detail pane's notifications share one NotificationsViewModel2.
 */
public final class ActionSinkHost {
    public final ViewModelStoreOwner host;

    public ActionSinkHost(Fragment fragment) {
        this.host = () -> fragment.requireActivity().getViewModelStore();
    }
}
