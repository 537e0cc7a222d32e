package unnamed;

import java.util.List;

/**
 * The list members screen's state (RelationshipViewModel2.uiState, built by UiStateBuilder): the
 * members load (its data the list's accounts with the pending changes applied), the search results
 * (account and whether the list holds it; null with no search) and the members window they came from.
 */
public final class FilterResultHolder {
    public final ApiScopeData members;
    public final List searchResults;
    public final FilterState window;

    public FilterResultHolder(ApiScopeData members, List searchResults, FilterState window) {
        this.members = members;
        this.searchResults = searchResults;
        this.window = window;
    }
}
