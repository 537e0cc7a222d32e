package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import social.ree.chudsky.R

/**
 * The install of the downloaded update (kind 14, InstallPermissionDialog's button once the install
 * permission is there): finds the downloaded APK off the main thread and hands it to the package
 * installer through the app's file provider, then closes the dialog.
 */
class InstallContinuation(
    @Suppress("unused") private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val dialog: InstallPermissionDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = ThemeUtils.getKoinScope(dialog).get<AppUpdateManager>()
        val update = withContext(Dispatchers.IO) { manager.findDownloadedUpdate() }
        if (update != null) {
            val context = dialog.requireContext()
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(
                    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", update),
                    "application/vnd.android.package-archive",
                )
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                dialog.startActivitySafely(intent, null)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.app_updates_permission_unavailable, Toast.LENGTH_LONG).show()
            }
        }
        dialog.dismissFragment(false, false, false)
    }
}
