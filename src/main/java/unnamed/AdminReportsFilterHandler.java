/*
 * Turns filter values from the admin reports screen into display labels, or applies a chosen
 * report state to the view model's filters. The kind byte set at construction picks the behaviour:
 * 0 labels a report state, 1 updates the filters, 2 labels a report origin, and any other value
 * labels a rule filter. Labels come from the activity's string resources.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import kotlinx.coroutines.flow.StateFlow;

import social.ree.chudsky.R;

public final class AdminReportsFilterHandler implements Function1 {
    public final byte kind;
    public final AdminReportsActivity activity;

    public AdminReportsFilterHandler(AdminReportsActivity adminReportsActivity, byte b) {
        this.kind = b;
        this.activity = adminReportsActivity;
    }

   /**
    * Casts obj to the type its kind expects, so passing the wrong type for that kind fails with a
    * ClassCastException. Each label branch returns a non-null string, because every resource
    * lookup is null-checked before it is returned.
    */
   @Override // unnamed.Function1
   public final Object invoke(Object obj) {
      String string = null;
        switch (this.kind) {
            case 0:
                AdminReportState reportState2 = (AdminReportState) obj;
                int i = AdminReportsActivity.defaultFlag;
                // A null state stands for the unfiltered choice, so it gets the all-reports label
                // rather than one of the per-state labels.
                if (reportState2 != null) {
                    // Ordinals 0, 1 and 2 map to the open, resolved and closed labels; any other
                    // ordinal goes to TypeDispatcher.throwUnsupported.
                    switch (reportState2.ordinal()) {
                        case 0:
                            string = activity.getString(R.string.admin_moderation_report_open);
                          string.getClass();
                        break;
                        case 1:
                            string = activity.getString(R.string.admin_moderation_report_resolved);
                          string.getClass();
                        break;
                        case 2:
                            string = activity.getString(R.string.admin_moderation_report_closed);
                          string.getClass();
                        break;
                        default:
                            TypeDispatcher.throwUnsupported();
                            break;
                    }
                } else {
                    string = activity.getString(R.string.admin_moderation_reports_all);
                  string.getClass();
                }
              return string;
            case 1:
                final AdminReportState reportState = (AdminReportState) obj;
                final int i1 = AdminReportsActivity.defaultFlag;
               final ReportsViewModel viewModel = activity.getViewModel();
                // Reads the filters the view model currently holds, so only the state changes and
                // the other filter settings are carried into the copy.
                final ReportFilters reportFilters = (ReportFilters) ((StateFlow) viewModel.filters.state).getValue();
                // Builds the new filters from the current ones with reportState replacing the old
                // state, then hands them to updateFilters. A null reportState is passed through as
                // is.
                viewModel.updateFilters(ReportFilters.copy(reportFilters, reportState, null, false, null, 62));
                return UnitObject.instance;
            case 2:
                final ReportOrigin reportOrigin = (ReportOrigin) obj;
                final int i2 = AdminReportsActivity.defaultFlag;
                // Unlike the report-state branch, a null origin is rejected here rather than
                // mapped to a label.
                reportOrigin.getClass();
                final int i3 = reportOrigin.ordinal();
                // Ordinals 0, 1 and 2 map to the any, local and remote origin labels; any other
                // ordinal goes to TypeDispatcher.throwUnsupported.
                switch (i3) {
                    case 0:
                        string = activity.getString(R.string.admin_moderation_reports_origin_any);
                      string.getClass();
                    break;
                    case 1:
                        string = activity.getString(R.string.admin_moderation_reports_origin_local);
                      string.getClass();
                    break;
                    case 2:
                        string = activity.getString(R.string.admin_moderation_reports_origin_remote);
                      string.getClass();
                    break;
                    default:
                        TypeDispatcher.throwUnsupported();
                        break;
                }
              return string;
            default:
                final RuleFilter ruleFilter = (RuleFilter) obj;
                final int i4 = AdminReportsActivity.defaultFlag;
                // Both a null filter and a filter whose text is null fall back to the any-rule
                // label; otherwise the filter's own text is shown unchanged.
                final String name = ruleFilter != null ? ruleFilter.getText() : null;
                if (name != null) {
                    string = name;
                } else {
                    string = activity.getString(R.string.admin_moderation_reports_any_rule);
                  string.getClass();
                }
              return string;
        }
    }
}
