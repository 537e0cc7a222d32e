package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collects a store's state into an emoji picker page's view model (EmojiPickerFragment.onCreate),
 * through ReaderLoad of the kind: 0 another source's emojis, 1 the emoji moderation's blocks.
 */
class EmojiSourceCollector(
    private val provider: AppStateProvider,
    private val viewModel: SearchViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (provider.flow as MutableStateFlow<Any?>).collect(ReaderLoad(viewModel, kind))
    }
}
