/*
 * Decides whether a reblog runs at once or after a dialog. The action runs directly unless both
 * flags are set. Otherwise, with a context available, it shows a quote-or-reblog dialog when the
 * approval policy mode is absent, automatic or manual. For any other mode it shows a confirmation
 * alert, unless the confirmReblogs preference is off, in which case the action runs directly.
 */
package unnamed;

import android.content.Context;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class ReblogConfirmHelper {
    public static final void confirmReblog(HostFragment fragment, Status status, boolean z, boolean z2, Runnable runnable) {
        // A null status throws here, before any branch is taken.
        status.getClass();
        if (!z || !z2) {
            runnable.run();
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            // A fragment without a context returns here, and the action is not run.
            return;
        }
        ApprovalPolicy policy = status.getActionableStatus().getApprovalPolicy();
        String mode = policy != null ? policy.getMode() : null;
        // For example, a status with no approval policy or with mode "manual" goes to the dialog;
        // any other mode string falls through to the preference check.
        if (mode == null || AppUtils.listOf(new String[]{"automatic", "manual"}).contains(mode)) {
            ReblogQuoteDialog reblogConfirmDialog = new ReblogQuoteDialog();
            reblogConfirmDialog.listener = new ReblogConfirmListener(runnable, fragment, status, (byte) 9);
            reblogConfirmDialog.show(fragment.getChildFragmentManager(), null);
            return;
        }
        // The preference defaults to true when it was never set, so confirmation is shown unless
        // the user turned it off.
        if (!context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0).getBoolean("confirmReblogs", true)) {
            runnable.run();
        } else {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
            alertDialogBuilder.setMessage(R.string.reblog_action_dialog_message);
            // Cancel has a null listener, so dismissing the alert closes it without running the
            // action.
            alertDialogBuilder.setPositiveButton(R.string.action_reblog, new DialogClickHandler(runnable, (byte) 8)).setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}
