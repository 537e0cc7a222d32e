package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * The media of the status being composed: the add-media button picks files into the view model's
 * queue (up to [MAX_MEDIA], not beside a poll), the hide-media button marks them sensitive. The
 * upload itself is not joined yet.
 */
class MediaController(
    @JvmField val activity: ComposeActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val sheets: SheetController,
    @JvmField val errors: SnackbarReporter,
    savedInstanceState: Bundle?,
) {
    /** Where a photo taken with the camera is written; kept across recreation. */
    @JvmField var photoUploadUri: Uri? = savedInstanceState?.let { BundleCompat.getParcelable(it, "PHOTO_UPLOAD_URI", Uri::class.java) }

    private val picker = activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        for (uri in uris) {
            if (canAdd(uri)) {
                addMedia(this, uri, null, null, 6)
            }
        }
    }

    init {
        binding.addMediaButton.setOnClickListener { picker.launch("*/*") }
        binding.hideMediaButton.setOnClickListener {
            viewModel.markMediaSensitive.value = !viewModel.markMediaSensitive.value
        }
    }

    /** Whether one more file may be queued. */
    fun canAdd(uri: Uri): Boolean = viewModel.media.value.size < MAX_MEDIA && viewModel.poll.value == null

    companion object {
        const val MAX_MEDIA = 4

        /** Queues a file; its type comes from its MIME type. */
        @JvmStatic
        fun addMedia(media: MediaController, uri: Uri, description: String?, payload: Any?, defaults: Int) {
            val mimeType = media.activity.contentResolver.getType(uri).orEmpty()
            val type = when {
                mimeType.startsWith("image/") -> 0
                mimeType.startsWith("video/") -> 1
                mimeType.startsWith("audio/") -> 2
                else -> 3
            }
            val model = media.viewModel
            val localId = (model.media.value.maxOfOrNull { it.localId } ?: 0L) + 1
            model.media.value = model.media.value + QueuedMedia(localId, uri, type, null, description, null)
        }
    }
}
