/*
 * Handles the positive click of two invite dialogs, choosing the branch by kind and casting first
 * to the activity and second to the dialog's binding. Kind 4 reads the checked max-uses and expiry
 * chips and the typed count. It drops every option missing from the server's feature set, which is
 * the current value of the view model's filter flow, and hands one InviteRequest to the view
 * model's runAction. Any other kind trims the typed e-mail and checks it against EMAIL_PATTERN.
 * Only an address that matches queues an e-mail action with the optional message; any other
 * address is dropped without notice.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.collections.EmptySet;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The invites screen's dialogs (ActionClickListener5's kinds 4 and 5, moved out of that merged
 * listener): kind 4 creates the invites the dialog describes, kind 5 e-mails an invite.
 */
public final class InviteDialogListener implements DialogInterface.OnClickListener {
    /**
     * The branch chosen here decides how first and second are cast. A caller passing objects that
     * do not fit the kind makes onClick throw ClassCastException.
     */
    public final byte kind;
    /**
     * Both branches cast this to AdminInvitesActivity.
     */
    public final Object first;
    /**
     * Holds an InviteFormBinding for kind 4 and a TextFieldsBinding for any other kind.
     */
    public final Object second;

    public InviteDialogListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 4: {
                AdminInvitesActivity activity = (AdminInvitesActivity) obj2;
                InviteFormBinding binding = (InviteFormBinding) obj;
                List inviteCountOptions = AdminInvitesActivity.inviteCountOptions;
                InvitesViewModel viewModel = activity.getViewModel();
                ChipGroup maxUsesChips = (ChipGroup) binding.maxUsesChips;
                // With no chip checked, the id is View.NO_ID, for which findViewById gives null.
                // That leaves maxUsesValue null.
                View maxUsesChip = (Chip) maxUsesChips.findViewById(maxUsesChips.getCheckedChipId());
                Object maxUsesValue;
                if (maxUsesChip == null) {
                    maxUsesValue = null;
                } else {
                    maxUsesValue = ((ChipTag) maxUsesChip.getTag()).value;
                }
                Integer maxUses = (Integer) maxUsesValue;
                ChipGroup expiryChips = (ChipGroup) binding.expiryChips;
                View expiryChip = (Chip) expiryChips.findViewById(expiryChips.getCheckedChipId());
                Object expiryValue;
                if (expiryChip == null) {
                    expiryValue = null;
                } else {
                    expiryValue = ((ChipTag) expiryChip.getTag()).value;
                }
                InviteExpiry expiry = (InviteExpiry) expiryValue;
                // No checked expiry chip counts as NEVER, whose days is null, so no expiry date is
                // built.
                if (expiry == null) {
                    expiry = InviteExpiry.NEVER;
                }
                Editable text = ((TextInputEditText) binding.countInput).getText();
                String countText;
                Integer parsedCount;
                if (text != null && (countText = text.toString()) != null) {
                    parsedCount = IntParser.parseIntOrNull(10, countText);
                } else {
                    parsedCount = null;
                }
                // A missing or unparsable count falls back to 1.
                int count = parsedCount != null ? parsedCount.intValue() : 1;
                Regex emailPattern = InvitesViewModel.EMAIL_PATTERN;
                long currentTimeMillis = System.currentTimeMillis();
                Set fields = (Set) ((StateFlow) viewModel.filter.flow).getValue();
                // A null set, such as before the features have loaded, becomes an empty set. That
                // switches off every option below.
                if (fields == null) {
                    fields = EmptySet.INSTANCE;
                }
                // Max uses is sent only when a value was chosen and the server lists MAX_USES.
                if (maxUses == null || !fields.contains(InviteFieldFlag.MAX_USES)) {
                    maxUses = null;
                }
                Number days = expiry.days;
                Date expiresAt;
                if (days != null) {
                    if (!fields.contains(InviteFieldFlag.EXPIRY)) {
                        days = null;
                    }
                    if (days != null) {
                        // The expiry is an absolute time, now plus the days. For example, WEEK's 7
                        // days add 604,800,000 ms to the current time.
                        expiresAt = new Date(TimeUnit.DAYS.toMillis(days.intValue()) + currentTimeMillis);
                    } else {
                        expiresAt = null;
                    }
                } else {
                    expiresAt = null;
                }
                // When the server offers COUNT, the typed count goes through coerceIn with bounds
                // 1 and 100. Without that feature exactly one invite is requested.
                int inviteCount = fields.contains(InviteFieldFlag.COUNT) ? AvatarLoader.coerceIn(count, 1, 100) : 1;
                InviteRequest request = new InviteRequest(maxUses, expiresAt, inviteCount);
                viewModel.runAction("create invite", new SuspendingAction((byte) 15, null, viewModel, request));
                return;
            }
            // Kind 5 and any other value.
            default: {
                AdminInvitesActivity activity = (AdminInvitesActivity) obj2;
                TextFieldsBinding binding = (TextFieldsBinding) obj;
                List inviteCountOptions = AdminInvitesActivity.inviteCountOptions;
                AdminAccountViewModel viewModel = activity.getViewModel();
                // String.valueOf of a null Editable gives the text "null" rather than throwing.
                String email = String.valueOf(binding.firstInput.getText());
                Editable text = binding.secondInput.getText();
                // Stays null when the field has no Editable, so the action then gets no message.
                String message = text != null ? text.toString() : null;
                // Trimming first keeps stray spaces around the address from failing the pattern.
                String trimmedEmail = StringUtils2.trim(email).toString();
                if (InvitesViewModel.EMAIL_PATTERN.matches(trimmedEmail)) {
                    // The view model is cast to InvitesViewModel here, so this branch needs the
                    // activity's view model to be one.
                    viewModel.runAction("email invite", InviteActions.email((InvitesViewModel) viewModel, trimmedEmail, message));
                }
                return;
            }
        }
    }
}
