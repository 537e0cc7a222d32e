/*
 * Binds the admin hub layout. inflate builds the view tree and looks up the app bar, column frame,
 * list and refresh layout in turn, and throws if any is absent. AdminActivityInitializer's kind 0
 * calls it for the hub's lazy binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.common.AdminColumnsLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin hub screen (activity_admin_hub): the app bar with its toolbar, the
 * column frame, and the pull-to-refresh list inside it.
 */
public final class AdminHubBinding implements ViewBinding {
    /**
     * root is the inflated layout's top view, which getRoot returns for the activity to show.
     */
    public final LinearLayout root;
    public final ToolbarBinding appBar;
    public final AdminColumnsLayout columnLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public AdminHubBinding(LinearLayout root, ToolbarBinding appBar, AdminColumnsLayout columnLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.appBar = appBar;
        this.columnLayout = columnLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflated with no parent and not attached, so the caller places root itself.
     */
    public static AdminHubBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_hub, null, false);
        // missingId always holds the id being looked up next, so the exception below names the
        // first view not found. For example, with no list present it names recyclerView.
        int missingId = R.id.appBar;
        View appBar = Objects2.findChildViewById(root, R.id.appBar);
        if (appBar != null) {
            // The app bar is an included layout, bound through ToolbarBinding's own bind.
            ToolbarBinding appBarBinding = ToolbarBinding.bind(appBar);
            missingId = R.id.columnLayout;
            AdminColumnsLayout columnLayout = (AdminColumnsLayout) Objects2.findChildViewById(root, R.id.columnLayout);
            if (columnLayout != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) Objects2.findChildViewById(root, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) Objects2.findChildViewById(root, R.id.refreshLayout);
                    if (refreshLayout != null) {
                        return new AdminHubBinding((LinearLayout) root, appBarBinding, columnLayout, recyclerView, refreshLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries missingId's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
