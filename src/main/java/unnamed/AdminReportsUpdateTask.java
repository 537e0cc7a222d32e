/*
 * Lazy action that resets part of the admin reports filters. When invoked, it reads the current
 * ReportFilters from the view model's filter state flow, copies them with null and false overrides
 * under a mask picked by the action byte, and passes the copy to updateFilters. It always returns
 * the shared UnitObject.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminReportsUpdateTask implements Provider2 {
    public final byte action;
    public final AdminReportsActivity activity;

    public AdminReportsUpdateTask(AdminReportsActivity adminReportsActivity, byte b) {
        this.action = b;
        this.activity = adminReportsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        UnitObject unitObject = UnitObject.instance;
        AdminReportsActivity adminReportsActivity = this.activity;
        // Action 0 copies with mask 47; any other byte uses mask 31. Both read the latest
        // StateFlow value at invoke time, not at construction.
        switch (i) {
            case 0:
                int i2 = AdminReportsActivity.defaultFlag;
                ReportsViewModel viewModel = adminReportsActivity.getViewModel();
                viewModel.updateFilters(ReportFilters.copy((ReportFilters) ((StateFlow) viewModel.filters.source).getValue(), null, null, false, null, 47));
                return unitObject;
            default:
                int i3 = AdminReportsActivity.defaultFlag;
                ReportsViewModel viewModel2 = adminReportsActivity.getViewModel();
                viewModel2.updateFilters(ReportFilters.copy((ReportFilters) ((StateFlow) viewModel2.filters.source).getValue(), null, null, false, null, 31));
                return unitObject;
        }
    }
}
