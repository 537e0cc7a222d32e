package unnamed

/** A search of the server's custom emojis: text in the shortcode, other servers' emojis or this one's, and a pack. */
class EmojiQuery(
    val text: String?,
    val otherServers: Boolean,
    val packName: String?,
)
