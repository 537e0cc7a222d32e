package unnamed

import kotlin.coroutines.Continuation

/**
 * A change on an emoji of the admin emoji screen that [viewModel] runs under the emoji's key
 * (AdminEmojiAction's confirmations): kind 0 deletes [emoji], kind 1 disables it (another
 * server's emoji).
 */
class EmojiChangeJob(
    private val viewModel: MediaViewModel2,
    private val emoji: Emoji,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = if (kind.toInt() == 0) viewModel.deleteNow(emoji) else viewModel.disable(emoji)
}
