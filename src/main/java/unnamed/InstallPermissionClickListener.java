/*
 * Handles the update dialog's install button: when the app may not install unknown packages it
 * opens that permission's settings screen, otherwise it hands an InstallContinuation to the
 * dialog's lifecycle scope.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;
import kotlinx.coroutines.Job;
import social.ree.chudsky.R;

/**
 * The update install dialog's button (ClickDispatcher's last kind, moved out of that merged listener):
 * asks for the install permission or starts the install.
 */
public final class InstallPermissionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public InstallPermissionClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final InstallPermissionDialog permissionDialog = (InstallPermissionDialog) this.target;
        final Job installJob = permissionDialog.installJob;
        // Taps while an earlier install job is still active do nothing.
        if (installJob == null || !installJob.isActive()) {
            if (!AndroidCompat.canInstallUnknownApps(permissionDialog.requireContext())) {
                try {
                    permissionDialog.startActivitySafely(
                        AndroidCompat.unknownSourcesSettingsIntent(permissionDialog.requireContext()), null
                    );
                } catch (final ActivityNotFoundException ex) {
                    // With no screen to grant the permission, a long toast tells the user, the
                    // fragment that showed the dialog hears of the denial, and the dialog closes.
                    Toast.makeText(permissionDialog.requireContext(), R.string.app_updates_permission_unavailable, 1).show();
                    permissionDialog.onInstallPermissionDenied();
                    permissionDialog.dismissFragment(false, false, false);
                }
            } else {
                // The job is kept on the dialog so that taps are ignored until it finishes.
                permissionDialog.installJob = ug5.v(Utils.getLifecycleScope(permissionDialog), null, null, new InstallContinuation((byte) 14, null, permissionDialog), 3);
            }
        }
    }
}
