/*
 * Extension functions that let AppUpdatesPreferenceFragment follow update and install state and
 * start installing a downloaded package. observeInstallState merges the update cache's status flow
 * with the unique update work's info flow, wrapped in ConnectivityWorkInfoFlow with the
 * connectivity manager. It hands each change to an AppUpdatesCollector. observeUpdateState does
 * the same with the subscription store's state. The WhileStarted variants run these only while the
 * view lifecycle is at least STARTED. installDownloadedUpdate checks the install permission, finds
 * the downloaded file on the IO dispatcher and opens it through a FileProvider URI.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.updates.AppUpdateWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import social.ree.chudsky.R

internal suspend fun AppUpdatesPreferenceFragment.observeInstallState() {
    val cache = cacheLazy.value
    val uncoveredUpdateFlow = cache.status
    val appContext = requireContext()
    val connectivityManager = appContext.getSystemService(ConnectivityManager::class.java)
    val workManager = AppUpdateWorker.getWorkManager(appContext)

    val workManagerStatus = ConnectivityWorkInfoFlow(
        workManager.getWorkInfosForUniqueWorkFlow(AppUpdateWorker.WORK_NAME),
        connectivityManager,
        1,
    )

    // combine emits only after both flows have emitted once, and again whenever either changes;
    // the lambda drops both values, so the collector gets a bare signal.
    combine(uncoveredUpdateFlow, workManagerStatus) { _, _ -> }
        .collect(AppUpdatesCollector(this, 1))
}

internal suspend fun AppUpdatesPreferenceFragment.observeInstallStateWhileStarted() {
    // repeatOnLifecycle launches the block on each move to STARTED and cancels it on STOP, so
    // collection restarts after the fragment returns.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeInstallState()
    }
}

internal suspend fun AppUpdatesPreferenceFragment.observeUpdateState() {
    val stateEmitter = getSubscriptionStore().state
    stateEmitter.collect(AppUpdatesCollector(this, 0))
}

internal suspend fun AppUpdatesPreferenceFragment.observeUpdateStateWhileStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeUpdateState()
    }
}

internal suspend fun AppUpdatesPreferenceFragment.installDownloadedUpdate() {
    val context = requireContext()

    // From API 26 the right to install packages is granted per app; before that it is a
    // device-wide secure setting, treated as off when unset (default 0).
    val canInstall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.packageManager.canRequestPackageInstalls()
    } else {
        @Suppress("DEPRECATION")
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1
    }
    if (!canInstall) {
        // Returns after opening the settings screen, so the user has to start the install again
        // once permission is granted.
        openUnknownSourcesSettings()
        return
    }

    val updateManager = cacheLazy.value
    val uncoveredUpdateResult = withContext(Dispatchers.IO) {
        updateManager.findDownloadedUpdate()
    }

    // Null means no downloaded file was found, so the preferences are refreshed instead.
    if (uncoveredUpdateResult == null) {
        refreshPreferenceStates()
    } else {
        try {
            val installContext = requireContext()
            // The authority is the package name plus ".fileprovider" and has to match a
            // FileProvider declared for the app.
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(
                    FileProvider.getUriForFile(
                        installContext,
                        installContext.packageName + ".fileprovider",
                        uncoveredUpdateResult,
                    ),
                    "application/vnd.android.package-archive",
                )
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving installer read the content URI.
            startActivity(intent, null)
        } catch (e: ActivityNotFoundException) {
            // The toast is shown only if the fragment still has a context.
            this.context?.let { safeContext ->
                Toast.makeText(
                    safeContext,
                    R.string.app_updates_permission_unavailable,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
}
