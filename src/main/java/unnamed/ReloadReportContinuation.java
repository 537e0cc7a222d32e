/*
 * Keeps the locals of a suspended AdminReportViewModel.SetBindMode call across its suspension
 * points: report entries and pages, permissions, roles, account and status values that the call
 * needs after resuming. The method u stores the resumed value in value, sets label's sign bit and
 * re-enters SetBindMode with null for its first two arguments and this object, which supplies the
 * saved state.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class ReloadReportContinuation extends vh1 {
	public List statuses;
	public Set permissions;
	public AccountRole ownRole;
	public String text;
	public AdminApiScope apiScope;
	public ReportEntry otherEntry;
	public ReportUpdate update;
	public Object item;
	public int index;
	public Object value;
	public int label;
	public ReportPage page;
	public ReportEntry entry;
	public AccountHolder adminApi;
	public AccountRole role;
	public ReportsPermission reports;
	public AccountFilterPolicy accounts;
	public Account2 account;
	public ReportTarget target;
	public Object pendingValue;
	public ReportStatus status;
	public String id;
	public String comment;
	public final AdminReportViewModel viewModel;

	public ReloadReportContinuation(AdminReportViewModel viewModel, vh1 completion) {
      super(completion);
      this.viewModel = viewModel;
	}

	@Override
	public final Object u(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.SetBindMode(null, null, this);
	}
}
