package unnamed

import android.net.Uri

/**
 * A media file of the status being composed: [localId] tells it apart on this screen, [type] is
 * 0 image, 1 video, 2 audio, 3 unknown; [id] is the server's id once uploaded; [uploading] is
 * true while the upload runs.
 */
data class QueuedMedia(
    @JvmField val localId: Long,
    @JvmField val uri: Uri,
    @JvmField val type: Int,
    @JvmField val id: String?,
    @JvmField val description: String?,
    @JvmField val focus: String?,
    @JvmField val uploading: Boolean = false,
)
