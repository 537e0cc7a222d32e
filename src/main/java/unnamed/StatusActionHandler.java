package unnamed;

import kotlin.Unit;
import social.ree.chudsky.R;

/**
 * Kind 0 maps a category string to its label. Kind 1 adds a note. Any other kind applies an
 * account action.
 */
public final class StatusActionHandler implements UnaryCallback {
    public final byte kind;
    public final AdminReportFragment owner;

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
                InstanceNoteKey[] instanceNoteKeyArr = AdminReportFragment.PROPERTIES;
                it.getClass();
                return ReportUiHelper.categoryLabel(adminReportFragment.requireContext(), it);
            case 1:
                String comment = (String) obj;
                InstanceNoteKey[] instanceNoteKeyArr2 = AdminReportFragment.PROPERTIES;
                comment.getClass();
                TimelineManager viewModel = adminReportFragment.getViewModel();
                viewModel.getClass();
                // The note is run as the "note" action, with its own confirmation string.
                viewModel.runAction("note", R.string.admin_moderation_report_did_add_note, new InvokeCoroutine(viewModel, comment, null, (byte) 0));
                return unit;
            default:
                AccountActionChoice choice = (AccountActionChoice) obj;
                InstanceNoteKey[] instanceNoteKeyArr3 = AdminReportFragment.PROPERTIES;
                TimelineManager viewModel2 = adminReportFragment.getViewModel();
                viewModel2.getClass();
                choice.getClass();
                // An account action needs a selected report. With none selected nothing is
                // launched, but unit is still returned.
                AdminReport selected = ((ReportsState) ((StateHolder) viewModel2.state.flow).getValue()).selected;
                if (selected != null) {
                    viewModel2.launchAction("act", new ActionRequest(choice, viewModel2, selected, null));
                }
                return unit;
        }
    }
}
