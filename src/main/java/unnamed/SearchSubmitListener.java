/*
 * Listener that resubmits a SearchView's current query whenever its text field reports an editor
 * action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchSubmitListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Passing submit as true makes the SearchView send its current text on to its own
        // query-submit handling.
        this.searchView.setQuery(this.searchView.getQuery(), true);
        // Returns true for every action id and key event, so the action counts as handled.
        return true;
    }
}
