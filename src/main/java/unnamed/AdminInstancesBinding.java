/*
 * Inflates the admin instances layout without a parent, finds its four required views in a fixed
 * order and builds a binding that passes the pane views up to AdminPaneBinding while keeping the
 * root, toolbar and list under its own field names. Any missing view fails inflation at once with
 * a NullPointerException.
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
 * View binding of the admin instances screen (activity_admin_instances): the pane views, the app bar
 * with its toolbar and the list of known servers.
 */
public final class AdminInstancesBinding extends AdminPaneBinding {
    public final MainPaneLayout root;
    public final ToolbarBinding toolbarBinding;
    public final AdminListLayout refreshLayout;

    /**
     * The same objects fill two fields each: root is also the superclass's mainPane and appBar is
     * also its toolbarLayout, so either name reaches the same view.
     */
    public AdminInstancesBinding(MainPaneLayout root, ToolbarBinding appBar, CoordinatorLayout coordinatorLayout, AdminListLayout listLayout, TextView title) {
        super(root, coordinatorLayout, title, appBar);
        this.root = root;
        this.toolbarBinding = appBar;
        this.refreshLayout = listLayout;
    }

    public static AdminInstancesBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_instances, null, false);
        // missingId is set to each id just before that view is looked up, so the throw names the
        // first one found null; e.g. appBar and coordinatorLayout found but listLayout null leaves
        // R.id.listLayout in the message.
        int missingId = R.id.appBar;
        View appBar = Objects2.findChildViewById(root, R.id.appBar);
        if (appBar != null) {
            ToolbarBinding appBarBinding = ToolbarBinding.bind(appBar);
            missingId = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) Objects2.findChildViewById(root, R.id.coordinatorLayout);
            if (coordinatorLayout != null) {
                missingId = R.id.listLayout;
                AdminListLayout listLayout = (AdminListLayout) Objects2.findChildViewById(root, R.id.listLayout);
                if (listLayout != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) Objects2.findChildViewById(root, R.id.title);
                    if (title != null) {
                        return new AdminInstancesBinding((MainPaneLayout) root, appBarBinding, coordinatorLayout, listLayout, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
