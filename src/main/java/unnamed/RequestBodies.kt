package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies for the HTTP client: text content with an optional media type. */
object RequestBodies {
    @JvmStatic
    fun create(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)

    /** A form part holding plain text. */
    @JvmStatic
    fun fromText(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)

    /** The kind of image a media type names; null or any other type is OTHER. */
    @JvmStatic
    fun getImageType(mimeType: String?): ImageType =
        if (mimeType == "image/svg+xml") ImageType.SVG else ImageType.OTHER
}
