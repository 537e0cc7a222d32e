/*
 * Keeps a report-moderation dialog in step with its radio choice. Checking the close option swaps
 * in the fixed close message, hides the option group, input field and checkbox, and gives the
 * positive button the short close label. Any other choice restores the given message, shows each
 * of those three views only if its flag is set, and labels the button resolve. The dialog must
 * already be shown, since its positive button is fetched and changed on each check.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;

public final class ModerationRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ResolveDialogBinding binding;
    public final AdminReportFragment fragment;
    public final String closeMessage;
    public final boolean showRadioGroup;
    public final boolean showInput;
    public final boolean showCheckBox;
    public final AlertDialog holder;

    public ModerationRadioListener(ResolveDialogBinding headerDialogBinding, AdminReportFragment adminReportFragment, String closeMessage, boolean showRadioGroup, boolean showInput, boolean showCheckBox, AlertDialog dialogHandle) {
        this.binding = headerDialogBinding;
        this.fragment = adminReportFragment;
        this.closeMessage = closeMessage;
        this.showRadioGroup = showRadioGroup;
        this.showInput = showInput;
        this.showCheckBox = showCheckBox;
        this.holder = dialogHandle;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        KProperty[] delegatedProperties = AdminReportFragment.delegatedProperties;
        group.getClass();
        ResolveDialogBinding headerDialogBinding = this.binding;
        MaterialRadioButton close = (MaterialRadioButton) headerDialogBinding.closeButton;
        // Only the close button's id counts as closing; any other id, including -1 when the
        // selection is cleared, is handled as resolving, with visibility 0 (VISIBLE) or 8 (GONE).
        boolean closing = checkedId == close.getId();
        ((TextView) headerDialogBinding.messageView).setText(closing ? this.fragment.getString(R.string.admin_moderation_close_message) : this.closeMessage);
        ((RadioGroup) headerDialogBinding.optionGroup).setVisibility((this.showRadioGroup && !closing) ? 0 : 8);
        ((TextInputLayout) headerDialogBinding.inputLayout).setVisibility((this.showInput && !closing) ? 0 : 8);
        ((MaterialCheckBox) headerDialogBinding.checkBox).setVisibility((this.showCheckBox && !closing) ? 0 : 8);
        this.holder.getButton(AlertDialog.BUTTON_POSITIVE).setText(closing ? R.string.admin_moderation_report_close_short : R.string.admin_moderation_report_resolve);
    }
}
