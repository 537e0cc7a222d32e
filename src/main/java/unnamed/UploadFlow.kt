package unnamed

import android.content.Context
import com.fenbevex.tusky.entity.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** A queued chat file's upload: collected, it posts the file and gives the server's attachment, kept for the send. */
class UploadFlow(
    @JvmField val model: Fetcher,
    @JvmField val item: QueuedMedia,
    private val context: Context,
) : Flow<Attachment> {
    override suspend fun collect(collector: FlowCollector<Attachment>) {
        val attachment = withContext(Dispatchers.IO) { model.uploadMedia(context, item) }
        model.uploaded[item.localId] = attachment
        collector.emit(attachment)
    }
}
