/*
 * Holds the report pane's views: the root content layout, the toolbar's binding, the report list
 * and the action bar's own binding. The constructor only stores what it is given, and nothing here
 * inflates or looks up views.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.view.AdaptiveContentLayout;

/** View binding of fragment_admin_report: the toolbar, the report's list and its action bar. */
public final class AdminReportBinding implements ViewBinding {
    /**
     * The bar's two buttons are reached through this nested binding.
     */
    public final AdminReportBarBinding actionBar;
    public final ToolbarBinding toolbarLayout;
    public final AdminListLayout reportList;
    public final AdaptiveContentLayout root;

    public AdminReportBinding(AdminReportBarBinding actionBar, ToolbarBinding toolbarLayout, AdminListLayout reportList,
            AdaptiveContentLayout root) {
        this.actionBar = actionBar;
        this.toolbarLayout = toolbarLayout;
        this.reportList = reportList;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
