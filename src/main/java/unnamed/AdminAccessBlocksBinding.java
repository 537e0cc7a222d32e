/*
 * Inflates the access-blocks layout and checks its four required views in turn, throwing with the
 * resource name of the first one absent. The constructor then reuses the root as the state layout
 * and looks up the info banner container itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import social.ree.chudsky.R;

/**
 * View binding of the access-blocks screen (activity_admin_access_blocks): the toolbar, the tabs,
 * the container the screen adds its lists to, the add button, and the coordinator that shows the
 * screen's messages.
 */
public final class AdminAccessBlocksBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final FrameLayout listContainer;
    public final FloatingActionButton fab;
    public final CoordinatorLayout stateLayout;
    /** The banners over the lists (the selected list's note). */
    public final android.widget.LinearLayout infoContainer;

    public AdminAccessBlocksBinding(CoordinatorLayout root, Toolbar toolbar, TabLayout tabs, FrameLayout listContainer, FloatingActionButton fab) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.listContainer = listContainer;
        this.fab = fab;
        // stateLayout is the same CoordinatorLayout as root, not a separate view.
        this.stateLayout = root;
        // Looked up here rather than in inflate, so a direct constructor call fills it too; unlike
        // the four views checked in inflate, this lookup has no null check before the field is
        // set.
        this.infoContainer = (android.widget.LinearLayout) Objects2.findChildViewById(root, R.id.infoContainer);
    }

    public static AdminAccessBlocksBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_access_blocks, null, false);
        // missingId always holds the id about to be checked, so when the chain stops the exception
        // names that view; with the toolbar present and the tabs absent, for example, missingId is
        // R.id.tabs and the message ends in its resource name.
        int missingId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) Objects2.findChildViewById(root, R.id.toolbar);
        if (toolbar != null) {
            missingId = R.id.tabs;
            TabLayout tabs = (TabLayout) Objects2.findChildViewById(root, R.id.tabs);
            if (tabs != null) {
                missingId = R.id.listContainer;
                FrameLayout listContainer = (FrameLayout) Objects2.findChildViewById(root, R.id.listContainer);
                if (listContainer != null) {
                    missingId = R.id.fab;
                    FloatingActionButton fab = (FloatingActionButton) Objects2.findChildViewById(root, R.id.fab);
                    if (fab != null) {
                        // Reached only when all four views were found; the inflated root must be a
                        // CoordinatorLayout for this cast.
                        return new AdminAccessBlocksBinding((CoordinatorLayout) root, toolbar, tabs, listContainer, fab);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
