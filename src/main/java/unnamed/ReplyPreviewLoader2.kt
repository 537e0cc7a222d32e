package unnamed

import com.fenbevex.tusky.view.ReplyPreviewView
import java.util.concurrent.CancellationException

private suspend fun loadReplyPreview(
    retryCount: Int,
    account: Account,
    previewView: ReplyPreviewView,
    replyText: String,
    showSensitive: Boolean
) {
    try {
        val repo = ReplyPreviewView.repositoryOf(previewView)
        val cacheStatusState = bufferedChannelFlow(CookieSaver(account, null, repo, replyText))

        LazyFactory.collectWith(cacheStatusState, ReplyPreviewLoader(retryCount, account, null, previewView, replyText, showSensitive))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Loading errors are ignored
    }
}
