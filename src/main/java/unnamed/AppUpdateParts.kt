package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import social.ree.chudsky.R
import java.util.concurrent.CancellationException
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.service.StreamingService
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import org.koin.core.component.get

/** The app-update settings: the automatic switch ("appUpdatesAutomatic", off until the user turns it on). */
class AutoUpdateState(@JvmField val preferences: SharedPreferences) {
    fun isEnabled(): Boolean = preferences.getBoolean("appUpdatesAutomatic", false)
}

/** Reads a downloaded APK's package information (null when the file is no APK). */
class ApkParser(private val context: Context) {
    fun parse(file: File): PackageInfo? = context.packageManager.getPackageArchiveInfo(file.path, 0)
}

/** An APK link of the release feed, with the version code its attachment names (null if none). */
data class MirrorEntry(val url: HttpUrl, val versionCode: Long?)

/** The downloaded update's file, with the version its package declares. */
class DownloadedUpdate(file: File, val versionCode: Long, val versionName: String?) : File(file.path)

/** The file's size and change time when it was last read, with what it held. */
data class CachedUpdate(val length: Long, val lastModified: Long, val update: DownloadedUpdate)

enum class UpdateStatus { WAITING, CHECKING, UP_TO_DATE, READY }

/** The app-update notification channel ("app_updates"), named by the caller. */
object UpdateChannels {
    @JvmStatic
    fun create(name: String): NotificationChannel =
        NotificationChannel("app_updates", name, NotificationManager.IMPORTANCE_LOW)
}

/**
 * The update check (AppUpdateManager.downloadUpdateInBackground): reads the release feed, takes its
 * newest APK whose version code is above the installed one, downloads it to update.apk (through a
 * part file) unless that already holds it, and keeps it only if its package's version is newer.
 */
class DownloadTask(
    private val manager: AppUpdateManager,
    private val userInitiated: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** The running check's context, whose cancellation the download checks. */
    var coroutineContext: CoroutineContext = EmptyCoroutineContext

    override suspend fun invoke(scope: CoroutineScope) {
        coroutineContext = scope.coroutineContext
        if (!manager.updatePolicy.isEnabled()) return
        manager._status.value = UpdateStatus.CHECKING
        try {
            val context = manager.context
            val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            val newest = manager.downloadRepository.fetchApkUpdates().filterIsInstance<MirrorEntry>()
                .filter { (it.versionCode ?: 0) > installed }.maxByOrNull { it.versionCode!! }
            manager.lastCheckedMillis = System.currentTimeMillis()
            if (newest == null) {
                manager._status.value = UpdateStatus.UP_TO_DATE
                return
            }
            val held = manager.findDownloadedUpdate()
            if (held == null || held.versionCode < newest.versionCode!!) {
                val part = File(manager.getUpdateDirectory(), "update.apk.part")
                if (!manager.downloadApkToFile(newest.url, part, this)) {
                    part.delete()
                    manager._status.value = UpdateStatus.WAITING
                    return
                }
                part.renameTo(File(manager.getUpdateDirectory(), "update.apk"))
                val update = manager.findDownloadedUpdate()
                if (update == null || update.versionCode <= installed) {
                    File(manager.getUpdateDirectory(), "update.apk").delete()
                    throw IOException("The downloaded file is no newer APK of the app")
                }
            }
            manager._status.value = UpdateStatus.READY
            if (!userInitiated) manager.showUpdateReadyNotification()
        } catch (e: Exception) {
            manager._status.value = UpdateStatus.WAITING
            throw e
        }
    }
}

/**
 * The app-update page's coroutines: kind 2 follows the update's state and the check's work while
 * the page shows, kind 4 the subscription's state; kind 3 opens the releases account's profile (StatusMuteCoroutine's
 * releases opener written out: a toast names it if it cannot be found); the others install the downloaded update.
 */
class InstallUpdateCoroutine(
    private val fragment: AppUpdatesPreferenceFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            2 -> fragment.observeInstallStateWhileStarted()
            4 -> fragment.observeUpdateStateWhileStarted()
            3 -> {
                val manager = fragment.settingsLazy.value as SubscriptionManager
                val id = try {
                    withContext(Dispatchers.IO) { manager.currentState(fragment.currentAccount!!).entity.id }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (id == null) {
                    fragment.context?.let {
                        Toast.makeText(it, fragment.getString(social.ree.chudsky.R.string.app_updates_releases_failed, "maintainer@mail.example"), Toast.LENGTH_LONG).show()
                    }
                } else {
                    fragment.startActivity(com.fenbevex.tusky.AccountActivity.getIntent(fragment.requireContext(), id))
                }
            }
            else -> fragment.installDownloadedUpdate()
        }
    }
}

/**
 * Kind 14, StatusMenuHandler's edit (owner its TranslatorHolder, arg the post): compose opens on the post, its text
 * as shown (trimmed), its warning, visibility, media, sensitivity and language, to be sent back to it
 * (ComposeDraft.statusId). Kind 20, AutoUpdateViewModel's check (owner the view model, arg the account): the
 * account's subscription to the releases account as the server has it (failed if that cannot be read). Kind 21, the app-update page's state read (owner the page): whether an update is
 * downloaded, which enables the install row and names its version. Kind 0, the profile menu's "load activities" (owner
 * its BackStackController): the server fetches the shown account's activities (its outbox), then the profile loads again.
 * Kind 17, StreamingService's Misskey "meUpdated" message (owner the streamed account, arg the service): the signed-in
 * user is read again ("i") and its display name and avatar kept on the stored account (a failed read keeps them).
 */
class UpdateCheckTask @JvmOverloads constructor(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val owner: Any,
    private val arg: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            val viewModel = (owner as BackStackController).viewModel
            val loaded = try {
                viewModel.api.loadActivities(viewModel.accountId, LoadActivitiesRequest()).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (loaded) viewModel.startRefresh(true)
            return
        }
        if (kind.toInt() == 17) {
            val service = arg as StreamingService
            val accounts = service.accountManager.value as AccountManager
            val stored = accounts.getAccountById((owner as Account).id) ?: return
            val me = try {
                service.get<RepositoryFactory>().createRepository(stored).fetchSelf()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            } ?: return
            stored.displayName = me.name ?: me.username
            stored.profilePictureUrl = me.avatarUrl ?: stored.profilePictureUrl
            accounts.updateAccount(stored)
            return
        }
        if (kind.toInt() == 14) {
            val holder = owner as TranslatorHolder
            val post = (arg as Status).actionableStatus
            val options = ComposeDraft(null, null, post.content.toString().trim(), null, null, null, post.visibility, post.spoilerText,
                null, null, post.attachments, null, null, null, post.isSensitive, null, null, null, null, null, null,
                post.id, post.language, null, null, null, null)
            holder.fragment.startActivity(Intent(holder.fragment.requireContext(), ComposeActivity::class.java).putExtra("COMPOSE_OPTIONS", options))
            return
        }
        if (kind.toInt() == 20) {
            val viewModel = owner as AutoUpdateViewModel
            val read = try {
                viewModel.repository.currentState(arg as Account)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            val current = viewModel.state.value as ProfileRelationshipState
            viewModel.stateFlow.value = ProfileRelationshipState.copy(current, false, read?.entity ?: current.relationship, false, false, read == null, null, 44)
            return
        }
        if (kind.toInt() != 21) return
        val fragment = owner as AppUpdatesPreferenceFragment
        val manager = fragment.cacheLazy.value
        val update = withContext(Dispatchers.IO) { manager.findDownloadedUpdate() }
        val install = fragment.findPreference<Preference>("appUpdatesInstall") ?: return
        install.isEnabled = update != null
        install.summary = update?.versionName ?: fragment.getString(social.ree.chudsky.R.string.app_updates_ready_summary)
    }
}

/**
 * Collects the app-update page's state. Kind 1: the update's state or the check's work changed. Kind 0: the
 * subscription's state (AutoUpdateViewModel): the subscribe switch (on while the releases account is followed or
 * asked to be; usable once read, until a save), the status row's summary, the unfollow row, and the
 * automatic switch (usable once read, while the subscription is neither being read nor saved).
 */
class AppUpdatesCollector(private val fragment: AppUpdatesPreferenceFragment, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val state = value as ProfileRelationshipState
            val relationship = state.relationship
            val followed = relationship != null && (relationship.isFollowing || relationship.requested)
            fragment.findPreference<TwoStatePreference>("appUpdatesSubscribe")?.let {
                it.isChecked = followed
                it.isEnabled = relationship != null && !state.reading && !state.saving && !state.saved
            }
            fragment.findPreference<Preference>("appUpdatesSubscriptionStatus")?.setSummary(when {
                state.reading || state.saving -> R.string.app_updates_subscription_checking
                state.failed -> R.string.app_updates_subscription_failed
                followed -> R.string.app_updates_subscribed
                else -> R.string.app_updates_not_subscribed
            })
            fragment.findPreference<Preference>("appUpdatesUnfollow")?.isVisible = followed
            // The automatic switch saves the subscription as its switch shows it, so it waits for it to be read. The
            // view model takes no save after one has finished.
            fragment.findPreference<Preference>("appUpdatesAutomatic")?.isEnabled = relationship != null && !state.reading && !state.saving && !state.saved
        }
        fragment.refreshPreferenceStates()
    }
}

/** A flow of the work's states, each with whether the active network is metered (kind 1). */
class ConnectivityWorkInfoFlow<T>(source: Flow<T>, connectivity: ConnectivityManager, @Suppress("unused") kind: Int) :
    Flow<Pair<T, Boolean>> by source.map({ it to connectivity.isActiveNetworkMetered })
