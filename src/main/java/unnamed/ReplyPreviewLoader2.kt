/*
 * loadReplyPreview builds a channel flow from a CookieSaver over the view's repository and
 * collects it with a ReplyPreviewLoader; ReplyPreviewLoader2 runs it as a suspend lambda with its
 * stored arguments.
 */
package unnamed

import com.fenbevex.tusky.view.ReplyPreviewView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlin.coroutines.Continuation

private suspend fun loadReplyPreview(
    retryCount: Int,
    account: Account,
    previewView: ReplyPreviewView,
    replyText: String,
    showSensitive: Boolean
) {
    try {
        val repo = ReplyPreviewView.repositoryOf(previewView)
        val cacheStatusState = channelFlow(CookieSaver(account, null, repo, replyText))

        cacheStatusState.collect(ReplyPreviewLoader(retryCount, account, null, previewView, replyText, showSensitive))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Loading errors are ignored
    }
}

/** ReplyPreviewView's load (launched by startLoading): the preview of the post through loadReplyPreview. */
class ReplyPreviewLoader2(
    private val generation: Int,
    private val account: Account,
    completion: Continuation<*>?,
    private val previewView: ReplyPreviewView,
    private val statusId: String,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * generation is passed as retryCount, statusId as replyText and refresh as showSensitive.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadReplyPreview(generation, account, previewView, statusId, refresh)
}
