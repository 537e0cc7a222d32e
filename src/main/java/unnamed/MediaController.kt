package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The media of the status being composed: the add-media button opens the add-media sheet, whose
 * actions (MediaPickerClickListener) pick photos and videos, take a photo or pick files into the
 * view model's queue (up to [MAX_MEDIA], not beside a poll), the hide-media button marks them
 * sensitive; the previews ([adapter], in the binding's media container) open each one's menu: its
 * caption (the description dialog), its removal and its moves. The view model uploads the queue
 * when it sends.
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

    /** Photos and videos picked from the add-media sheet (MediaPickAction kind 1). */
    private val visualPicker = activity.registerForActivityResult(object : ActivityResultContracts.GetMultipleContents() {
        override fun createIntent(context: Context, input: String): Intent =
            super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
    }) { uris ->
        for (uri in uris) {
            if (canAdd(uri)) {
                addMedia(this, uri, null, null, 6)
            }
        }
    }

    /** The camera (MediaPickerClickListener kind 1) writes to [photoUploadUri]; a photo taken is queued. */
    @JvmField val cameraLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = photoUploadUri
        if (taken && uri != null && canAdd(uri)) {
            addMedia(this, uri, null, null, 6)
        }
    }

    /** The queued media's previews; the view model's media list reaches it through [setItems]. */
    @JvmField val adapter = MediaPreviewAdapter(activity, { item: Any? -> editCaption(item as QueuedMedia) }, { item: Any? ->
        viewModel.media.value = viewModel.media.value.filter { it.localId != (item as QueuedMedia).localId }
    }, { _: Any? -> }, { item: Any?, other: Any? -> moveItem((item as QueuedMedia).localId, (other as QueuedMedia).localId) })

    /** How many previews the container shows; it appears from the first. */
    @JvmField var lastCount = 0

    init {
        binding.mediaContainer.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.mediaContainer.adapter = adapter
        binding.addMediaButton.setOnClickListener {
            val sheet = sheets.mediaSheet as BottomSheetBehavior<*>
            sheet.state = if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
        binding.actionPhotoPick.setOnClickListener(MediaPickerClickListener(this, 0))
        binding.actionPhotoTake.setOnClickListener(MediaPickerClickListener(this, 1))
        binding.actionFilePick.setOnClickListener(MediaPickerClickListener(this, 2))
        binding.hideMediaButton.setOnClickListener(ToggleClickListener2(activity, 1))
    }

    /** Shows the view model's media in the previews. */
    fun setItems(items: List<QueuedMedia>) {
        adapter.updateItems(items)
        if (items.size != lastCount) {
            lastCount = items.size
            MiscUtils.setVisibleOrGone(binding.mediaContainer, items.isNotEmpty())
        }
    }

    /** Puts the media of one id where the other is; false when either is gone. */
    fun moveItem(fromId: Long, toId: Long): Boolean {
        val items = viewModel.media.value.toMutableList()
        val from = items.indexOfFirst { it.localId == fromId }
        val to = items.indexOfFirst { it.localId == toId }
        if (from < 0 || to < 0) {
            return false
        }
        items.add(to, items.removeAt(from))
        viewModel.media.value = items
        return true
    }

    /** Opens the description dialog for a queued file; its result comes back as "captionDialog". */
    fun editCaption(item: QueuedMedia) {
        val dialog = MediaCaptionDialogFragment()
        dialog.arguments = Bundle().apply {
            putLong("mediaId", item.localId)
            putString("description", item.description)
            putParcelable("previewUri", item.uri)
        }
        dialog.show(activity.supportFragmentManager, "caption_dialog")
    }

    /** Opens the picker for photos and videos. */
    fun pickVisualMedia() {
        visualPicker.launch("*/*")
    }

    /** Opens the picker for files of any type. */
    fun pickFiles() {
        picker.launch("*/*")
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
