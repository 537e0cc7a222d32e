package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The media type of the text parts of MisskeyClient's upload. */
object UploadMediaType {
    fun get(type: String): MediaType = type.toMediaType()
}
