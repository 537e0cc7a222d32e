/*
 * Inflates activity_admin_tabs and finds five required children in order: toolbar, tabs, notice
 * container, list container and action button, each cast to its view type. When all are present
 * they are held with the root. When one is missing, a NullPointerException names the first absent
 * one by its resource name. The root also serves as statusContainer, so that field and root are
 * the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import social.ree.chudsky.R;

/**
 * View binding of an admin screen with tabbed lists (activity_admin_tabs): the toolbar, the tabs,
 * the notices above the lists (noticeContainer, which SubscriptionsTabBinder names latestMessage),
 * the container the screen adds its lists to, the add button, and the coordinator that shows the
 * screen's messages.
 */
public final class ActivityAdminTabsBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final LinearLayout noticeContainer;
    public final FrameLayout listContainer;
    public final FloatingActionButton actionButton;
    /**
     * statusContainer has no view of its own, because the constructor sets it to root; anything
     * shown there attaches to the top coordinator.
     */
    public final CoordinatorLayout statusContainer;

    public ActivityAdminTabsBinding(CoordinatorLayout root, Toolbar toolbar, TabLayout tabLayout, LinearLayout noticeContainer, FrameLayout listContainer, FloatingActionButton actionButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.noticeContainer = noticeContainer;
        this.listContainer = listContainer;
        this.actionButton = actionButton;
        this.statusContainer = root;
    }

    public static ActivityAdminTabsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the caller adds the root itself.
        View root = inflater.inflate(R.layout.activity_admin_tabs, null, false);
        // missingId tracks the lookup in progress and is updated before each find. For example,
        // with the tabs missing it holds R.id.tabLayout when the throw below runs.
        int missingId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) Objects2.findChildViewById(root, R.id.toolbar);
        if (toolbar != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) Objects2.findChildViewById(root, R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.noticeContainer;
                LinearLayout noticeContainer = (LinearLayout) Objects2.findChildViewById(root, R.id.noticeContainer);
                if (noticeContainer != null) {
                    missingId = R.id.listContainer;
                    FrameLayout listContainer = (FrameLayout) Objects2.findChildViewById(root, R.id.listContainer);
                    if (listContainer != null) {
                        missingId = R.id.actionButton;
                        FloatingActionButton actionButton = (FloatingActionButton) Objects2.findChildViewById(root, R.id.actionButton);
                        if (actionButton != null) {
                            // The root cast requires the layout's top view to be a
                            // CoordinatorLayout; any other root fails here with a
                            // ClassCastException.
                            return new ActivityAdminTabsBinding((CoordinatorLayout) root, toolbar, tabLayout, noticeContainer, listContainer, actionButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
