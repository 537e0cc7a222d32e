/*
 * Handles a click in the report-resolution dialog. If closing is allowed and the close option is
 * checked, it launches a close request; otherwise it builds a resolve request from the reason,
 * decision and notify controls and launches that. The three has-flags say which of those controls
 * apply, and a control that does not apply adds null or false whatever its state.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.content.DialogInterface;
import android.text.Editable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import social.ree.chudsky.R;

public final class ReportResolveListener implements DialogInterface.OnClickListener {
    public final boolean isClosing;
    public final ResolveDialogBinding binding;
    public final AdminReportFragment fragment;
    public final boolean hasDecision;
    public final boolean hasNotify;
    public final boolean hasReason;

    public ReportResolveListener(boolean isClosing, ResolveDialogBinding headerDialogBinding, AdminReportFragment adminReportFragment, boolean hasDecision, boolean hasNotify, boolean hasReason) {
        this.isClosing = isClosing;
        this.binding = headerDialogBinding;
        this.fragment = adminReportFragment;
        this.hasDecision = hasDecision;
        this.hasNotify = hasNotify;
        this.hasReason = hasReason;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty[] delegatedProperties = AdminReportFragment.delegatedProperties;
        // Close takes priority: its request carries 1 as the payload, and none of the other
        // controls is read.
        if (this.isClosing && ((MaterialRadioButton) this.binding.closeButton).isChecked()) {
            AdminReportViewModel viewModel = this.fragment.getViewModel();
            viewModel.tryLaunchRequest("state", R.string.admin_moderation_report_did_close, 1);
            return;
        }
        AdminReportViewModel viewModel2 = this.fragment.getViewModel();
        Editable text = ((TextInputEditText) this.binding.reasonInput).getText();
        String reasonText = text == null ? null : text.toString();
        // Trimming comes before the emptiness check, so a reason made only of spaces counts as no
        // reason.
        String reason = reasonText != null ? StringUtils2.trimmed(reasonText).toString() : null;
        // The reason survives only if reasons apply and the trimmed text is non-empty: "  spam "
        // becomes "spam" and "   " becomes null; the null check also stops length from being
        // called on null.
        if (!(this.hasReason && reason != null) || reason.length() <= 0) {
            reason = null;
        }
        // Without a decision control the request carries null; with one, a checked reject gives
        // REJECT, and anything else, even no choice at all, gives ACCEPT.
        ResolvedAs resolvedAs = !this.hasDecision ? null : ((MaterialRadioButton) this.binding.rejectRadio).isChecked() ? ResolvedAs.REJECT : ResolvedAs.ACCEPT;
        // Notify is true only when notification applies and its box is checked.
        boolean notify = this.hasNotify && ((MaterialCheckBox) this.binding.checkBox).isChecked();
        ResolveRequest resolveRequest = new ResolveRequest(reason, resolvedAs, notify);
        viewModel2.tryLaunchRequest("state", R.string.admin_moderation_report_did_resolve, resolveRequest);
    }
}
