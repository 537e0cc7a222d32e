/*
 * Inflates the maintenance layout without a parent and requires two views, the app bar and the
 * tasks column, before building the binding; the column is exposed as content, and a missing view
 * throws NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin maintenance screen (activity_admin_maintenance): the app bar with its
 * toolbar and the column that holds a card per task.
 */
public final class AdminMaintenanceBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding appBar;
    public final LinearLayout content;

    public AdminMaintenanceBinding(CoordinatorLayout root, ToolbarBinding appBar, LinearLayout content) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
    }

    public static AdminMaintenanceBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_maintenance, null, false);
        // Starts at the app bar id and moves to R.id.tasks only once the app bar is found, so the
        // message names whichever lookup failed first.
        int missingId = R.id.appBar;
        View appBar = Objects2.findChildViewById(root, R.id.appBar);
        if (appBar != null) {
            ToolbarBinding appBarBinding = ToolbarBinding.bind(appBar);
            missingId = R.id.tasks;
            LinearLayout content = (LinearLayout) Objects2.findChildViewById(root, R.id.tasks);
            if (content != null) {
                // Casting the root assumes the layout's top view is a CoordinatorLayout; any other
                // type throws ClassCastException.
                return new AdminMaintenanceBinding((CoordinatorLayout) root, appBarBinding, content);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
