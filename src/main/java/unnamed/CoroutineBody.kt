package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.Continuation

/**
 * Kind 10: a chat file's upload (ChatMediaComposer.uploadUri) runs while the chat is open, its
 * progress on the mediaUploader (the preview's); a failed upload shows a snackbar, and the send
 * uploads the file again.
 */
class CoroutineBody(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val events: Any?,
    private val owner: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 10) throw IllegalArgumentException("CoroutineBody kind $kind")
        val composer = owner as ChatMediaComposer
        val progress = composer.mediaUploader.progress
        progress.invoke(0)
        try {
            (events as UploadFlow).collect { progress.invoke(100) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("CoroutineBody", "uploading the file failed", e)
            ExceptionUtils.showSnackbar(composer.binding, social.ree.chudsky.R.string.error_media_upload_sending)
        }
    }
}
