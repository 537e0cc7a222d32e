package unnamed

/**
 * An attachment built from a draft's media file (MediaMapperKt.toAttachment): its url, preview
 * url, type ("image", "video", "audio" or "unknown"), description, sensitive flag, blurhash and,
 * for an image without a preview, its size.
 */
data class MediaAttachment(
    val url: String,
    val previewUrl: String?,
    val type: String,
    val description: String?,
    val sensitive: Boolean,
    val blurhash: String?,
    val meta: MediaMeta?,
)

/** The pixel size of a media file on this device, read when it was picked. */
data class MediaContext(val width: Int, val height: Int)

/**
 * An attachment's size metadata: width, height and their ratio (0 when the height is unknown);
 * for a file prepared for upload, also its description (MediaUploader.prepare).
 */
data class MediaMeta(val width: Int, val height: Int, val aspect: Double, val description: String? = null) {
    companion object {
        /** The metadata of a local file of the given size. */
        fun from(context: MediaContext): MediaMeta = MediaMeta(
            context.width,
            context.height,
            if (context.height == 0) 0.0 else context.width.toDouble() / context.height,
        )
    }
}
