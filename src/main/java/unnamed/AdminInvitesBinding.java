/*
 * Inflates the invites layout detached from any parent, checks its three required views in the
 * order fab, appBar, adminList, and builds the binding only when all are present; otherwise
 * inflation fails with a NullPointerException naming the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import social.ree.chudsky.R;

/**
 * View binding of the admin invites screen (activity_admin_invites): the app bar, the invites list
 * (which the screen also calls inviteList) and the create button. (The screen names it
 * AdminActivityBinding.)
 */
public final class AdminInvitesBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding toolbarLayout;
    public final AdminListLayout adminList;
    /**
     * Same object as adminList, assigned in the constructor, so both names reach one list view.
     */
    public final AdminListLayout inviteList;
    public final FloatingActionButton fab;

    public AdminInvitesBinding(CoordinatorLayout root, ToolbarBinding toolbarLayout, AdminListLayout adminList, FloatingActionButton fab) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.adminList = adminList;
        this.inviteList = adminList;
        this.fab = fab;
    }

    public static AdminInvitesBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_invites, null, false);
        // missingId tracks the view about to be looked up; e.g. a layout with the fab but no app
        // bar throws with R.id.appBar's resource name.
        int missingId = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) Objects2.findChildViewById(root, R.id.fab);
        if (fab != null) {
            missingId = R.id.appBar;
            View appBar = Objects2.findChildViewById(root, R.id.appBar);
            if (appBar != null) {
                missingId = R.id.adminList;
                AdminListLayout adminList = (AdminListLayout) Objects2.findChildViewById(root, R.id.adminList);
                if (adminList != null) {
                    // ToolbarBinding.bind runs only after all three lookups succeed; the cast
                    // throws ClassCastException if the layout root is not a CoordinatorLayout.
                    return new AdminInvitesBinding((CoordinatorLayout) root, ToolbarBinding.bind(appBar), adminList, fab);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
