/*
 * Holds the discovery screen's views, which the caller has already found and passes to the
 * constructor; getRoot returns the root LinearLayout, as the ViewBinding contract requires.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.LoadMoreView;
import com.fenbevex.tusky.view.StoredContentBanner;

/** The views of activity_discovery, as DiscoveryActivityProvider binds them. */
public final class DiscoveryBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The toolbar is a nested binding rather than a view, so its own views are reached through it.
     */
    public final ToolbarBinding toolbarBinding;
    public final RecyclerView recyclerView;
    public final LoadMoreView loadMoreButton;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final StoredContentBanner storedContentBanner;

    public DiscoveryBinding(LinearLayout root, ToolbarBinding toolbarBinding, RecyclerView recyclerView,
            LoadMoreView loadMoreButton, TextView messageText, ProgressBar progressBar,
            StoredContentBanner storedContentBanner) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.loadMoreButton = loadMoreButton;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.storedContentBanner = storedContentBanner;
    }

    @Override
    public View getRoot() {
        // Returns the same LinearLayout the constructor received, so the screen shows whatever
        // root the caller built.
        return this.root;
    }
}
