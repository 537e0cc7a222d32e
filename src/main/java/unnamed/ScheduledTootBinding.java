/*
 * Holds the inflated views of the scheduled-posts screen so code reaches them as fields; getRoot
 * returns the AdaptiveContentLayout that holds them.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

/**
 * The views of activity_scheduled_toot, as ScheduledTootInitializer's mode 2 binds them.
 */
public final class ScheduledTootBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    /**
     * ScheduledContentCollector shows either the load error or the empty-list notice here, and
     * hides it otherwise.
     */
    public final BackgroundMessageView messageView;
    /**
     * The toolbar is a nested binding, not a single view.
     */
    public final ToolbarBinding includedToolbar;
    public final ProgressBar progressBar;
    public final RecyclerView scheduledTootList;
    public final StoredContentBanner storedContentBanner;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The errorMessageView argument is stored as messageView, since the same view also shows the
     * empty state.
     */
    public ScheduledTootBinding(AdaptiveContentLayout root, BackgroundMessageView errorMessageView, ToolbarBinding includedToolbar,
            ProgressBar progressBar, RecyclerView scheduledTootList, StoredContentBanner storedContentBanner, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.messageView = errorMessageView;
        this.includedToolbar = includedToolbar;
        this.progressBar = progressBar;
        this.scheduledTootList = scheduledTootList;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public AdaptiveContentLayout getRoot() {
        // Returns the root layout as its own type, which is narrower than ViewBinding's View.
        return root;
    }
}
