/*
 * Runs a validity check on the invite dialog's count field after every edit, passing along the
 * flag, binding, activity and button it was built with. The two earlier TextWatcher callbacks are
 * left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;

/** The invite dialog's count field: each edit checks the count and enables the create button. */
public final class InviteCountWatcher implements TextWatcher {
    /**
     * Passed unchanged to each check. The watcher never reads it itself.
     */
    public final boolean validate;
    public final InviteFormBinding binding;
    public final AdminInvitesActivity activity;
    public final Button button;

    public InviteCountWatcher(boolean validate, InviteFormBinding binding, AdminInvitesActivity activity, Button button) {
        this.validate = validate;
        this.binding = binding;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Runs only once the Editable holds its final text, so the check sees the whole entry and not
     * a partial change.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        AdminInvitesActivity.updateInviteCountState(this.validate, this.binding, this.activity, this.button);
    }
}
