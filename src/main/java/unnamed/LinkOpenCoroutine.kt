package unnamed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The link lookup that LinkSheetActivity.openLinkWithMode starts (kind 2, the only kind its
 * callers start) while its sheet shows: searches the active account's server for the url,
 * resolving remote addresses. A lookup whose url is no longer pending (the sheet was hidden, which
 * clears pendingUrl) ends there. Otherwise pendingUrl is cleared, the sheet hidden, and the first
 * status found opens, else the account findMatchingLink picks, else the url goes to
 * handleLinkResult with the open mode; a failed search goes there too.
 */
class LinkOpenCoroutine(
    private val activity: LinkSheetActivity,
    private val url: String,
    private val mode: LinkOpenMode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = activity.stateLazy.value as ApiService
        val results = try {
            api.search(url, resolve = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (activity.pendingUrl != url) {
            return
        }
        activity.pendingUrl = null
        activity.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        if (results != null) {
            val status = results.statuses.firstOrNull()
            if (status != null) {
                activity.openStatusLink(status.id, status.url)
                return
            }
            val account = activity.findMatchingLink(url, results.accounts)
            if (account != null) {
                activity.openInCustomTab(account.id)
                return
            }
        }
        activity.handleLinkResult(url, mode)
    }
}
