/*
 * Binds the relays screen's layout to typed fields. inflate creates the view tree, then looks for
 * the app bar, the list layout and the add button under the root, in that order. It passes them to
 * the constructor, which only stores them. The first view that is not found stops the lookup and
 * raises a NullPointerException naming that view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import social.ree.chudsky.R;

/**
 * View binding of the admin relays screen (activity_admin_relays): the app bar with its toolbar,
 * the list of relays and the add button. The screen names it AdminListBinding, the list layout's
 * own binding.
 */
public final class AdminRelaysBinding {
    public final CoordinatorLayout root;
    /**
     * Holds the app bar wrapped by ToolbarBinding.bind, not the app bar view itself.
     */
    public final ToolbarBinding toolbarBinding;
    public final AdminListLayout refreshLayout;
    public final FloatingActionButton fab;

    public AdminRelaysBinding(CoordinatorLayout root, ToolbarBinding appBar, AdminListLayout listLayout, FloatingActionButton fab) {
        this.root = root;
        this.toolbarBinding = appBar;
        this.refreshLayout = listLayout;
        this.fab = fab;
    }

    public static AdminRelaysBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller must attach the returned root
        // itself.
        View root = inflater.inflate(R.layout.activity_admin_relays, null, false);
        // missingId moves to each id just before its lookup, so if only the list layout is absent
        // the message names R.id.listLayout.
        int missingId = R.id.appBar;
        View appBar = Objects2.findChildViewById(root, R.id.appBar);
        if (appBar != null) {
            ToolbarBinding appBarBinding = ToolbarBinding.bind(appBar);
            missingId = R.id.listLayout;
            AdminListLayout listLayout = (AdminListLayout) Objects2.findChildViewById(root, R.id.listLayout);
            if (listLayout != null) {
                missingId = R.id.fab;
                FloatingActionButton fab = (FloatingActionButton) Objects2.findChildViewById(root, R.id.fab);
                if (fab != null) {
                    // The root is cast to CoordinatorLayout, so the layout's top element must be
                    // one.
                    return new AdminRelaysBinding((CoordinatorLayout) root, appBarBinding, listLayout, fab);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
