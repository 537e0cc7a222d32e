package unnamed

/**
 * What became of an image for the emoji editor (EmojiEditViewModel.handleEvent): a [PickedImage]
 * read, one too large to read ([ImageTooLargeEvent]), or one that could not be read
 * ([ImageUnreadableEvent]).
 */
sealed interface EmojiEvent

/** The image is larger ([size] bytes) than the server takes, so it was not read. */
class ImageTooLargeEvent(@JvmField val size: Long) : EmojiEvent

/** The image could not be read. */
object ImageUnreadableEvent : EmojiEvent

/** A category a new emoji takes from the emoji it copies, to be matched to one of the server's. */
class EmojiTarget(@JvmField val category: String) {
    companion object {
        /** The source's category, none without a source or category. */
        @JvmStatic
        fun of(source: CustomEmoji2?): EmojiTarget? = source?.category?.takeIf { it.isNotBlank() }?.let(::EmojiTarget)
    }
}
