/*
 * Holds the groups screen's views as final fields, set once by the constructor, so callers reach
 * each view directly from the binding. coordinator is not a separate view but the same object as
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

/** The views of activity_groups, as GroupsComponentFactory binds them. */
public final class GroupsBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    public final FloatingActionButton createButton;
    public final RecyclerView recyclerView;
    /**
     * The toolbar's views come as their own nested binding rather than as single views.
     */
    public final ToolbarBinding toolbarLayout;
    /**
     * GroupsLoader's render shows this one while a next page loads, and shows progressBar only
     * while the list is still empty.
     */
    public final ProgressBar loadMoreProgress;
    public final BackgroundMessageView messageView;
    public final ProgressBar progressBar;
    public final StoredContentBanner storedContentBanner;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** The root under the name GroupsStateCollector anchors its snackbar to. */
    public final View coordinator;

    public GroupsBinding(AdaptiveContentLayout root, FloatingActionButton createButton, RecyclerView recyclerView,
            ToolbarBinding toolbarLayout, ProgressBar loadMoreProgress, BackgroundMessageView messageView,
            ProgressBar progressBar, StoredContentBanner storedContentBanner, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.createButton = createButton;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.loadMoreProgress = loadMoreProgress;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Aliasing root gives the snackbar code a named anchor without the constructor taking
        // another view.
        this.coordinator = root;
    }

    @Override
    public View getRoot() {
        // This is also what coordinator holds, so both names lead to the same layout.
        return this.root;
    }
}
