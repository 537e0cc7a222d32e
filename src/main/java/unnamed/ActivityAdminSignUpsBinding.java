/*
 * Inflates activity_admin_sign_ups and looks up its four required children in a fixed order: app
 * bar, coordinator, list, then title. The result holds the root and those children, and it also
 * passes the root, coordinator, title and toolbar binding up to AdminPaneBinding. A missing child
 * stops inflation with a NullPointerException that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.view.MainPaneLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin sign-ups screen (activity_admin_sign_ups): the pane views, the app bar
 * with its toolbar and the sign-up list.
 */
public final class ActivityAdminSignUpsBinding extends AdminPaneBinding {
    public final MainPaneLayout root;
    public final ToolbarBinding toolbarInclude;
    public final AdminListLayout list;
    /** The list pane's coordinator, where the screen's snackbars show. */
    public final CoordinatorLayout contentLayout;

    /**
     * The parameter order differs from the super call, which receives (root, coordinator, title,
     * appBar); only the parent keeps title.
     */
    public ActivityAdminSignUpsBinding(MainPaneLayout root, ToolbarBinding appBar, CoordinatorLayout coordinatorLayout, AdminListLayout list, TextView title) {
        super(root, coordinatorLayout, title, appBar);
        this.root = root;
        this.toolbarInclude = appBar;
        this.list = list;
        this.contentLayout = coordinatorLayout;
    }

    public static ActivityAdminSignUpsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_sign_ups, null, false);
        // missingId moves forward before each lookup, so when the chain stops it names the first
        // view not found. For example, with the list absent, missingId is R.id.list when the throw
        // below runs.
        int missingId = R.id.appBar;
        View appBar = Objects2.findChildViewById(root, R.id.appBar);
        if (appBar != null) {
            ToolbarBinding appBarBinding = ToolbarBinding.bind(appBar);
            missingId = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) Objects2.findChildViewById(root, R.id.coordinatorLayout);
            if (coordinatorLayout != null) {
                missingId = R.id.list;
                AdminListLayout list = (AdminListLayout) Objects2.findChildViewById(root, R.id.list);
                if (list != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) Objects2.findChildViewById(root, R.id.title);
                    if (title != null) {
                        return new ActivityAdminSignUpsBinding((MainPaneLayout) root, appBarBinding, coordinatorLayout, list, title);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the kept ID
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
