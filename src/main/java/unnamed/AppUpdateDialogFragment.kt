package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import social.ree.chudsky.R

/**
 * Offers the downloaded update (MiscHelper.checkAppUpdate shows it tagged "appUpdateReady", with
 * its "versionCode" and "versionName"): install opens the app-update settings on their install
 * row. The version is stored as offered, so it is offered once.
 */
class AppUpdateDialogFragment : DialogFragment() {
    private val autoUpdateState: AutoUpdateState by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        autoUpdateState.preferences.edit().putLong("appUpdatesOfferedVersion", args.getLong("versionCode")).apply()
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setTitle(R.string.app_updates_ready)
            .setMessage(getString(R.string.app_updates_ready_version, args.getString("versionName")))
            .setPositiveButton(R.string.app_updates_install) { _, _ ->
                startActivity(RequestBodies.createIntent(context, SettingsItem.APP_UPDATES, "appUpdatesInstall"))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
