package unnamed

import android.os.Environment
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.entity.Status
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import social.ree.chudsky.R

/**
 * What StatusMenuHandler's post menu works with (no file held it; written from the handler's and its
 * satellites' calls): the fragment showing the post (any fragment: the timeline's StatusListFragment
 * is not a BaseFragment), the services it resolves from Koin, and the running of an action that
 * reports its failure.
 */
class TranslatorHolder(@JvmField val fragment: Fragment) : KoinComponent {
    @JvmField val apiLazy: Lazy<ApiService> = inject()
    @JvmField val actionBusLazy: Lazy<EventHub> = inject()
    @JvmField val accountLazy: Lazy<AccountManager> = inject()
    /** Where a post's moderation requests run and tell their outcome (AdminPostActions). */
    @JvmField val messengerLazy: Lazy<FragmentMessenger> = inject()
    @JvmField val translatorLazy: Lazy<TranslationManager> = inject()

    /** Runs [action] in the fragment's view scope; a failure shows [failedMessage] (the [kind] of failure is told apart by none here). */
    fun launchAction(failedMessage: Int, kind: FailureKind, action: suspend () -> Unit) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fragment.view?.let { Snackbar.make(it, failedMessage, Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    /** The account mute's call (AccountMuteHandler kind 2), run as [launchAction] runs one. */
    fun reportFailure(failedMessage: Int, kind: FailureKind, call: RepositoryCallLambda) =
        launchAction(failedMessage, kind) { call.invoke() }

    /** The post's media into Downloads, as the media viewer downloads one. */
    fun downloadMedia(status: Status) =
        MediaDownloadUtils.downloadAttachments(fragment.requireContext(), ArrayList(status.attachments), Environment.DIRECTORY_DOWNLOADS, null)

    /** On a timeline, the rows of the status [id] show [updated] (or go, when it is null). */
    fun shown(id: String, updated: Status?) = StatusRowActions.shown(fragment, id, updated)

    /**
     * The server's answer for a post is kept in the account's cache too (as the first commit's repository keeps a
     * status action's result), so the timeline's next read of the cache shows it; then its rows show it.
     */
    suspend fun stored(updated: Status) {
        accountLazy.value.activeAccount?.let { account ->
            get<CacheRepository>().updateStatusCache(account.id, updated.id, System.currentTimeMillis()) { updated }
        }
        shown(updated.id, updated)
    }

    /**
     * Translates the post (what it boosts, for a boost) with the set provider; on a timeline or in a thread its rows
     * then show the translation. A failure clears it and says why in a toast (as the first commit's
     * translate task does).
     */
    fun translate(row: Status) {
        val status = row.actionableStatus
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val state = try {
                TranslatedState(translatorLazy.value.translateStatus(status))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fragment.context?.let { Toast.makeText(it, AndroidCompat.translationErrorMessage(it, e), Toast.LENGTH_LONG).show() }
                null
            }
            translated(status.id, state)
        }
    }

    /** The post's rows show it untranslated again (the translation stays kept, hidden). */
    fun showOriginal(row: Status) {
        translatorLazy.value.hideTranslation(row.actionableStatus)
        translated(row.actionableId, null)
    }

    /** The translation the post's rows show, else null (the menu then offers the original or to translate). */
    fun translationState(row: Status) = translatorLazy.value.getCachedTranslation(row.actionableStatus)?.let(::TranslatedState)

    private fun translated(id: String, state: TranslatedState?) {
        val shown = { item: StatusViewData -> withShownTranslation(StatusViewDataBuilder(item).apply { translationState = state; content = item.status.actionableStatus.content }.build()) }
        // A thread's rows (ThreadFragment's entries) show it as a timeline's do.
        (fragment as? ThreadFragment)?.let { thread ->
            thread.statuses.forEach { (it as StatusEntry).apply { if (viewData.status.actionableId == id) viewData = shown(viewData) } }
            return thread.updateAdapter()
        }
        val list = fragment as? StatusListFragment ?: return
        list.items = list.items.map { item ->
            if (item !is StatusViewData || item.status.actionableId != id) item
            else shown(item)
        }
        list.adapter?.submit(-1, ArrayList(list.items))
    }
}
