package unnamed

import com.fenbevex.tusky.entity.Attachment
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/*
 * What MediaUploadTask (a media file's preparation and upload) calls that no file held.
 */

/** A media file as MediaUploadTask prepares and uploads it: an outbox request's file. */
typealias MediaItem = OutboxMedia

/** How MediaUploadTask prepares a file: the upload settings (a random file name where set). */
typealias MediaOptions = MediaUploadConfig

/**
 * A media file made ready for its upload (MediaUploader.prepare): the copy to send, its size and
 * description, and the temporary file the copy is in, removed once the upload ends.
 */
data class PreparedMedia(@JvmField val media: MediaItem, @JvmField val meta: MediaMeta?, @JvmField val tempFile: File?)

/** A media file that could not be made ready for its upload. */
class MediaPreparationException(cause: Throwable) : Exception(cause)

/** An upload's result as its scope hears it: the server's attachment. */
data class AttachmentEvent(@JvmField val attachment: Attachment?)

/** Where an upload tells of its progress and its result (MediaUploadTask's receiver). */
class UploadScope(@JvmField val events: UploadEvents = UploadEvents())

/** The events of an upload (the percent sent, then its AttachmentEvent), which its watchers collect from [flow]. */
class UploadEvents {
    private val mutableFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

    val flow: SharedFlow<Any?> = mutableFlow

    /** Sends [event] for the frame [continuation]: COROUTINE_SUSPENDED while it waits for room. */
    @Suppress("UNCHECKED_CAST")
    fun emit(continuation: Continuation<*>, event: Any?): Any? =
        (suspend { mutableFlow.emit(event) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    /** Tells the percent sent; dropped while the watchers lag. */
    fun progress(percent: Int) {
        mutableFlow.tryEmit(percent)
    }
}

/** An upload's progress callback (kind 1): the percent sent, told to the scope's events. */
fun ProgressCallback(scope: UploadScope?, @Suppress("UNUSED_PARAMETER") kind: Int): (Int) -> Unit =
    { percent -> scope?.events?.progress(percent) }
