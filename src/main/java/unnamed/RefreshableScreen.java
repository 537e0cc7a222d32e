package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A screen that its pages ask to refresh, whose header they collapse, and whose loading state
 * (true while a refresh runs) they follow.
 */
public interface RefreshableScreen {
    void onRefreshRequested();

    void collapseHeader();

    StateFlow getLoadingFlow();
}
