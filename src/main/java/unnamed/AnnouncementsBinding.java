/*
 * Inflates the admin announcements layout with no parent and finds its three required children by
 * id, failing at once if one is absent. The lookups run in a fixed order: add button, app bar,
 * list. missingId is moved to each id just before its lookup, so the single exception at the end
 * names the first child not found. The app bar is bound as a nested ToolbarBinding, and the root
 * is cast to CoordinatorLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import social.ree.chudsky.R;

/** View binding of the admin announcements screen (activity_admin_announcements): the app bar, the list and the add button. */
public final class AnnouncementsBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding toolbarLayout;
    public final AdminListLayout listLayout;
    public final FloatingActionButton addButton;

    public AnnouncementsBinding(CoordinatorLayout root, ToolbarBinding toolbarLayout, AdminListLayout listLayout, FloatingActionButton addButton) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.listLayout = listLayout;
        this.addButton = addButton;
    }

    public static AnnouncementsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not yet attached to
        // any view.
        View root = inflater.inflate(R.layout.activity_admin_announcements, null, false);
        int missingId = R.id.addButton;
        FloatingActionButton addButton = (FloatingActionButton) Objects2.findChildViewById(root, R.id.addButton);
        if (addButton != null) {
            missingId = R.id.appBar;
            View appBar = Objects2.findChildViewById(root, R.id.appBar);
            if (appBar != null) {
                ToolbarBinding toolbar = ToolbarBinding.bind(appBar);
                missingId = R.id.listLayout;
                AdminListLayout listLayout = (AdminListLayout) Objects2.findChildViewById(root, R.id.listLayout);
                if (listLayout != null) {
                    return new AnnouncementsBinding((CoordinatorLayout) root, toolbar, listLayout, addButton);
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the saved id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
