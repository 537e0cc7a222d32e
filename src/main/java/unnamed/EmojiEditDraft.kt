package unnamed

/**
 * The emoji editor's form as typed (AdminEmojiEditActivity.getEmojiForm): shortcode, category (a
 * Pleroma pack), aliases, licence and the sensitive and local-only switches.
 */
data class EmojiEditDraft(
    @JvmField val shortcode: String,
    @JvmField val category: String,
    @JvmField val aliases: String,
    @JvmField val license: String,
    @JvmField val sensitive: Boolean,
    @JvmField val localOnly: Boolean,
) {
    companion object {
        /** The form an existing emoji starts from: its shortcode, pack (or category), aliases, licence and switches. */
        @JvmStatic
        fun of(emoji: Emoji): EmojiEditDraft = EmojiEditDraft(
            emoji.shortcode, (emoji.packName ?: emoji.category).orEmpty(), emoji.aliases.joinToString(" "),
            emoji.license.orEmpty(), emoji.isSensitive, emoji.localOnly,
        )
    }
}

/** An image picked in the emoji editor: the upload and its size in bytes. */
class PickedImage(@JvmField val file: ImageData, val size: Long) : EmojiEvent

/** The emoji editor's fields that may show a problem. */
enum class EmojiField { IMAGE, SHORTCODE, CATEGORY }
