package unnamed

/**
 * A custom emoji as the admin console lists and edits it: its shortcode, name, image and, on servers
 * that keep emojis in packs, the pack and the file.
 */
data class Emoji(
    @JvmField val shortcode: String,
    @JvmField val displayName: String = shortcode,
    @JvmField val url: String,
    @JvmField val packName: String? = null,
    @JvmField val filename: String? = null,
    @JvmField val altText: String? = null,
)

/** The server's custom emoji as an admin emoji; a Pleroma pack emoji's category is "pack:<name>". */
fun CustomEmoji.toEmoji(): Emoji = Emoji(
    shortcode = shortcode,
    url = url.orEmpty(),
    packName = category?.removePrefix("pack:"),
)

/** An image picked for an upload: its file name, bytes and MIME type. */
class ImageData(@JvmField val name: String, @JvmField val bytes: ByteArray, @JvmField val mimeType: String)

/** A new or changed emoji: its shortcode, pack and (when it changes) image. */
data class EmojiDraft(
    @JvmField val shortcode: String,
    @JvmField val packName: String? = null,
    @JvmField val image: ImageData? = null,
)

/** The text as one percent-encoded URL path segment. */
fun String.asURISegment(): String = android.net.Uri.encode(this)
