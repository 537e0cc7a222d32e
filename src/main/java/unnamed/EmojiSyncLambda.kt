package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Syncs an emoji picker page's other emoji source for the page's server (EmojiPickerFragment.onCreate). */
class EmojiSyncLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: EmojiPickerFragment,
    private val repository: EmojiSourceRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.sync(fragment.emojiServer)
    }
}
