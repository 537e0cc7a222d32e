package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/*
 * What LinkPreviewCache names that no file held: what it gives as a link's preview, the callback a
 * requested preview is handed to, a fetch in flight, and the server's summary of a page.
 */

/** A source of link previews (LinkPreviewCache). */
interface LinkPreviewSource

/** What is known at once of a link's preview (LinkPreviewCache.peekPreview). */
sealed interface PreviewLookup

/** Nothing is known of the link yet: a request fetches it. */
object AbsentPreview : PreviewLookup

/** The link's preview, already fetched. */
class FoundPreview(@JvmField val card: Card) : PreviewLookup

/** The link has no preview, or the account's server gives none. */
object UnknownPreview : PreviewLookup

/** Is handed a requested link's preview (null for none). */
fun interface PreviewCallback {
    fun onPreview(card: Card?)
}

/**
 * A link's preview being fetched ([LinkPreviewCache.loadPreview] for [account]'s server), shared by
 * every request for the same [key]; [waiters] counts them. The fetch starts when the first request
 * starts [job].
 */
class PendingPreview(
    @JvmField val cache: LinkPreviewCache,
    @JvmField val account: Account,
    @JvmField val url: String,
    @JvmField val key: String,
) {
    @JvmField var waiters: Int = 0

    @JvmField val job: Deferred<Card?> =
        CoroutineScope(SupervisorJob() + Dispatchers.IO).async(start = CoroutineStart.LAZY) {
            cache.loadPreview(account, url, key, null)
        }
}

/** The server's summary of a page (its url endpoint's answer). */
class UrlSummary(
    @JvmField val url: String?,
    @JvmField val title: String?,
    @SerializedName("sitename") @JvmField val siteName: String?,
    @JvmField val description: String?,
    @JvmField val thumbnail: String?,
    @JvmField val sensitive: Boolean?,
)
