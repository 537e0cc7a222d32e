package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the search library's header (item_search_library_header): the button that clears the
 * search history and the header's title. HeaderBinding2, which the adapter's first commit named alike, is the
 * app bar's binding.
 */
public final class SearchHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final View button;
    public final View title;

    public SearchHeaderBinding(LinearLayout root, View button, View title) {
        this.root = root;
        this.button = button;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
