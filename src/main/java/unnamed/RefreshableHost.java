package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** A screen whose content can be refreshed as a whole, with its loading state (GroupActivity). */
public interface RefreshableHost {
    StateFlow getLoadingState();

    void refresh();
}
