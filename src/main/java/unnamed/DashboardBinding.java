/*
 * Binds the inflated admin dashboard layout to typed fields. inflate looks up each required child
 * in a fixed order and either builds the binding or throws, naming the first ID it found missing.
 * The toolbar is wrapped in its own binding before the remaining views are looked up. The fields
 * are set once, and getRoot gives the view the activity shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.google.android.material.chip.ChipGroup;

import social.ree.chudsky.R;

/**
 * View binding of the admin dashboard (activity_admin_dashboard): the toolbar, the period chips in
 * their row (summary), the pull-to-refresh grid, the progress and the message view.
 */
public final class DashboardBinding implements ViewBinding {
    /**
     * Root of the layout; the cast in inflate takes the layout's top view to be a LinearLayout.
     */
    public final LinearLayout root;
    public final ToolbarBinding includedToolbar;
    public final HorizontalScrollView summary;
    public final ChipGroup periodChips;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final View progress;
    public final BackgroundMessageView messageView;

    public DashboardBinding(LinearLayout root, ToolbarBinding includedToolbar, HorizontalScrollView summary, ChipGroup periodChips,
            SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, View progress, BackgroundMessageView messageView) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.summary = summary;
        this.periodChips = periodChips;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.progress = progress;
        this.messageView = messageView;
    }

    public static DashboardBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set the root as its content
        // itself.
        View root = inflater.inflate(R.layout.activity_admin_dashboard, null, false);
        // missingId holds the ID being looked up, and each step sets it before its lookup so the
        // throw reports the first absent view. For example, with the toolbar and summary present
        // but no chip group, the message names periodChips.
        int missingId = R.id.includedToolbar;
        View toolbar = Objects2.findChildViewById(root, R.id.includedToolbar);
        if (toolbar != null) {
            // The included toolbar is wrapped in its own binding as soon as it is found, before
            // the later views are checked.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            missingId = R.id.summary;
            HorizontalScrollView summary = (HorizontalScrollView) Objects2.findChildViewById(root, R.id.summary);
            if (summary != null) {
                missingId = R.id.periodChips;
                ChipGroup periodChips = (ChipGroup) Objects2.findChildViewById(root, R.id.periodChips);
                if (periodChips != null) {
                    missingId = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) Objects2.findChildViewById(root, R.id.swipeRefreshLayout);
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) Objects2.findChildViewById(root, R.id.recyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.progress;
                            View progress = Objects2.findChildViewById(root, R.id.progress);
                            if (progress != null) {
                                missingId = R.id.messageView;
                                BackgroundMessageView messageView = (BackgroundMessageView) Objects2.findChildViewById(root, R.id.messageView);
                                if (messageView != null) {
                                    // Reached only when all seven views were found. A lookup that
                                    // succeeds still fails with a ClassCastException if the view
                                    // found has another type.
                                    return new DashboardBinding((LinearLayout) root, toolbarBinding, summary, periodChips,
                                            swipeRefreshLayout, recyclerView, progress, messageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form, so the message shows which view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
