/*
 * A single Function1 that serves three AdminReportFragment callbacks, chosen by kind. Kind 0 turns
 * a report category string into a display label. Kind 1 submits a moderator note through the view
 * model. Any other kind applies an account action to the report currently held in the view model's
 * state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.StateFlow;
import social.ree.chudsky.R;

public final class StatusActionHandler implements Function1 {
    public final byte kind;
    public final AdminReportFragment owner;
    /** The status actions that failed (a status's id and its row), for the screen to show. */
    public final kotlinx.coroutines.flow.MutableSharedFlow errors = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public StatusActionHandler(AdminReportFragment adminReportFragment, byte b) {
        this.kind = b;
        this.owner = adminReportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = UnitValue.INSTANCE;
        AdminReportFragment adminReportFragment = this.owner;
        switch (b) {
            case 0:
                String it = (String) obj;
                KProperty[] instanceNoteKeyArr = AdminReportFragment.delegatedProperties;
                it.getClass();
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this mapping only works while it is attached.
                return ReportUiHelper.categoryLabel(adminReportFragment.requireContext(), it);
            case 1:
                String comment = (String) obj;
                KProperty[] instanceNoteKeyArr2 = AdminReportFragment.delegatedProperties;
                comment.getClass();
                AdminReportViewModel viewModel = adminReportFragment.getViewModel();
                viewModel.getClass();
                viewModel.runAction("note", R.string.admin_moderation_report_did_add_note, new InvokeCoroutine(viewModel, comment, null, (byte) 0));
                return unit;
            default:
                AccountActionChoice choice = (AccountActionChoice) obj;
                KProperty[] instanceNoteKeyArr3 = AdminReportFragment.delegatedProperties;
                AdminReportViewModel viewModel2 = adminReportFragment.getViewModel();
                viewModel2.getClass();
                choice.getClass();
                // Reads the state flow's current value once; a later change of the selected report
                // does not affect this action.
                AdminReport selected = ((ReportsState) ((StateFlow) viewModel2.getState().flow).getValue()).report;
                // With no report selected, the choice is dropped without any feedback.
                if (selected != null) {
                    viewModel2.launchAction("act", new ActionRequest(choice, viewModel2, selected, null));
                }
                return unit;
        }
    }
}
