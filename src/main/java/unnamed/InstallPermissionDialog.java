package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import kotlinx.coroutines.Job;
import social.ree.chudsky.R;

/**
 * Asks to install the downloaded update: its button (InstallPermissionClickListener) opens the
 * install permission's settings while the app may not install packages, else installs
 * (InstallContinuation). A denial that cannot be helped is told to the fragment that showed it
 * ("install_permission_denied").
 */
public final class InstallPermissionDialog extends BaseDialogFragment {
    public Job installJob;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_updates_ready)
                .setMessage(R.string.app_updates_ready_summary)
                .setPositiveButton(R.string.app_updates_install, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here so the button's click does not close the dialog before the install starts.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new InstallPermissionClickListener(this, (byte) 0));
        }
    }

    /** Starts the activity; throws ActivityNotFoundException when nothing handles the intent. */
    public final void startActivitySafely(Intent intent, Bundle options) {
        startActivity(intent, options);
    }

    public final void onInstallPermissionDenied() {
        getParentFragmentManager().setFragmentResult("install_permission_denied", new Bundle());
    }
}
