/*
 * Holds the detail pane's views as fields, with no lookups or state of its own: whoever builds it
 * finds each view and passes it in. The three FragmentContainerView fields are the panes for
 * notifications, a profile and a thread.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of the main screen's detail pane (layout fragment_main_detail), bound by
 * MainDetailFragment from the views it looks up.
 */
public final class MainDetailBinding {
    public final CoordinatorLayout root;
    public final FrameLayout detailContent;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final TextView emptyThread;
    public final FragmentContainerView notificationsPane;
    public final FragmentContainerView profilePane;
    public final FragmentContainerView threadPane;

    /**
     * Stores each argument as given. notificationsPane, profilePane and threadPane share one type,
     * so passing them out of order compiles but binds the wrong pane.
     */
    public MainDetailBinding(CoordinatorLayout root, FrameLayout detailContent, TabLayout tabs, Toolbar toolbar,
            TextView emptyThread, FragmentContainerView notificationsPane, FragmentContainerView profilePane,
            FragmentContainerView threadPane) {
        this.root = root;
        this.detailContent = detailContent;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.emptyThread = emptyThread;
        this.notificationsPane = notificationsPane;
        this.profilePane = profilePane;
        this.threadPane = threadPane;
    }
}
