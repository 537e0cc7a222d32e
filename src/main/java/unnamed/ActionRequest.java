package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An action a screen asks its view model to run, handed on to the call that applies it: on the
 * report pane, the account action chosen (choice) on the reported account of report
 * (AdminReportViewModel.launchAction).
 */
public class ActionRequest {
    public final AccountActionChoice choice;
    public final AdminReportViewModel viewModel;
    public final AdminReport report;

    public ActionRequest(AccountActionChoice choice, AdminReportViewModel viewModel, AdminReport report, Continuation completion) {
        this.choice = choice;
        this.viewModel = viewModel;
        this.report = report;
    }
}
