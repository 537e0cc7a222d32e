/*
 * Builds the discovery screen's pieces on demand for one DiscoveryActivity: a StreamHandle from
 * the activity's Koin scope, a binding over a freshly inflated layout, or the Koin-resolved view
 * model kept in the activity's ViewModelStore. Each invoke repeats its work, so type 1 inflates a
 * new tree on every call. Views are checked in a fixed order, and a missing one goes to
 * ErrorReporter.fail with its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.view.LoadMoreView;
import com.fenbevex.tusky.view.StoredContentBanner;

import org.koin.core.scope.Scope;
import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The type picks what create returns. 0 gives the StreamHandle from the activity's Koin scope. 1
 * inflates the discovery layout binding. Any other value gives the TimelineSourceViewModel.
 */
public final class DiscoveryActivityProvider implements Provider2 {
    /**
     * Fixed at construction. Any value other than 0 or 1 resolves the view model.
     */
    public final byte type;
    public final DiscoveryActivity activity;

    public DiscoveryActivityProvider(DiscoveryActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        DiscoveryActivity activity = this.activity;
        switch (type) {
            case 0:
                // No qualifier or parameters are given, so the plain StreamHandle definition in
                // that scope is used.
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            case 1: {
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated with a null root and attach false, so nothing is attached to a parent
                // here.
                View view = inflater.inflate(R.layout.activity_discovery, null, false);
                // i always holds the ID being checked, so when a lookup fails the error names that
                // view. Example: with the toolbar and items found but load_more missing, i is
                // R.id.load_more when fail runs.
                int i = R.id.included_toolbar;
                View toolbarView = ViewLookup.findChildView(view, R.id.included_toolbar);
                // Lookups run in the order toolbar, items, load_more, message, progress,
                // storedContentBanner. The first null skips the rest.
                if (toolbarView != null) {
                    ToolbarBinding viewBinding = ToolbarBinding.bind(toolbarView);
                    i = R.id.items;
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildView(view, R.id.items);
                    if (recyclerView != null) {
                        i = R.id.load_more;
                        LoadMoreView loadMoreView = (LoadMoreView) ViewLookup.findChildView(view, R.id.load_more);
                        if (loadMoreView != null) {
                            i = R.id.message;
                            TextView textView = (TextView) ViewLookup.findChildView(view, R.id.message);
                            if (textView != null) {
                                i = R.id.progress;
                                ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(view, R.id.progress);
                                if (progressBar != null) {
                                    i = R.id.storedContentBanner;
                                    StoredContentBanner storedContentBanner = (StoredContentBanner) ViewLookup.findChildView(view, R.id.storedContentBanner);
                                    if (storedContentBanner != null) {
                                        // The cast means the discovery layout's root must be a
                                        // LinearLayout.
                                        return new DiscoveryBinding((LinearLayout) view, viewBinding, recyclerView, loadMoreView, textView, progressBar, storedContentBanner);
                                    }
                                }
                            }
                        }
                    }
                }
                // The null return only matters if fail returns normally.
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                return null;
            }
            default: {
                ViewModelStore viewModelStore = activity.getViewModelStore();
                CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(activity);
                // Key, qualifier and parameters are null. The activity's store keeps the created
                // model, so later calls with the same store and key return it rather than a new
                // one.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TimelineSourceViewModel.class), viewModelStore, null, creationExtras, null, scope, null);
            }
        }
    }
}
