package unnamed

import android.util.Log
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat's send (ChatPresenter.send launches it): uploads the queued file, if any, through the
 * view model (a chat message takes one) unless its upload from the pick ended or is still running (then waited for), hands the field's text with it to SendTootService
 * (TuskyHelpers.createSendMessageIntent), which posts it to the chat as the chat's account, then takes what was sent out
 * of the field and the queue. A failed upload keeps both and shows a snackbar.
 */
class SaveDraftCoroutine(
    private val presenter: ChatPresenter,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = presenter.activity
        val text = presenter.binding.messageInput.text.toString()
        val media = presenter.viewModel.media.value.firstOrNull()
        try {
            // An upload the pick started and still under way is waited for, not started again.
            media?.let { (presenter.viewModel.inFlight[it.localId] as? kotlinx.coroutines.Job)?.join() }
            val attachment = media?.let { presenter.viewModel.uploaded[it.localId] ?: withContext(Dispatchers.IO) { presenter.viewModel.uploadMedia(activity, it) } }
            activity.startService(TuskyHelpers.createSendMessageIntent(activity, ChatMessageDraft(presenter.chatId, text, attachment, presenter.viewModel.getAccount().id)))
            presenter.removeMessagesFrom(text, setOfNotNull(media?.localId))
        } catch (e: IOException) {
            Log.w("SaveDraftCoroutine", "uploading the file failed", e)
            ExceptionUtils.showSnackbar(presenter.binding, social.ree.chudsky.R.string.error_media_upload_sending)
        }
        presenter.resetAfterSend()
    }
}
