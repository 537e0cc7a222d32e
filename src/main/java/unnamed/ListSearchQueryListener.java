package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * The members screen's search field (TypedWrapper's kind 3, moved out of that merged listener): a
 * submitted query searches the accounts to add; clearing the field (blank text) ends the search.
 */
public final class ListSearchQueryListener implements SearchView.OnQueryTextListener {
    public final AccountsInListFragment fragment;

    public ListSearchQueryListener(AccountsInListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query is sent as "".
        fragment.getViewModel().search(query == null ? "" : query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        if (text == null || StringUtils2.isBlank(text)) {
            fragment.getViewModel().search("");
        }
        return false;
    }
}
