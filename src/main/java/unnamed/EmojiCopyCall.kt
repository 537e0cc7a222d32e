package unnamed

import kotlin.coroutines.Continuation

/**
 * The admin emoji list's copy (the copy dialog's confirmation, AdminEmojiCopyListener): copies
 * [emoji] under [shortcode] and [category] through the emojis screen's view model
 * (MediaViewModel2.copy), which the view model runs while the emoji's key is busy.
 */
class EmojiCopyCall(
    private val viewModel: AdminAccountViewModel,
    private val emoji: Emoji,
    private val shortcode: String,
    private val category: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = (viewModel as MediaViewModel2).copy(emoji, shortcode, category)
}
