/*
 * Holds the account media pane's views in public final fields, set once by the constructor and
 * never reassigned. Nothing is looked up here: the caller passes views it has already found, and
 * each one is stored as given, null included.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

/** The views of the account media fragment, as FragmentAccountMediaBinder finds them. */
public final class FragmentAccountMediaBinding implements ViewBinding {
    public final AdaptiveContentLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final BackgroundMessageView statusView;
    public final StoredContentBanner stateBanner;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ContentLoadingProgressBar topProgressBar;

    public FragmentAccountMediaBinding(AdaptiveContentLayout rootView, ProgressBar progressBar, RecyclerView recyclerView,
            BackgroundMessageView statusView, StoredContentBanner stateBanner, SwipeRefreshLayout swipeRefreshLayout,
            ContentLoadingProgressBar topProgressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.stateBanner = stateBanner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topProgressBar = topProgressBar;
    }

    /**
     * Hands back the AdaptiveContentLayout typed as a plain View, as ViewBinding requires; the
     * rootView field keeps the specific type for callers that need it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
