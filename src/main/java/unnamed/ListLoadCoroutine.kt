package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs a request through the view model; kind 0 falls back to an empty list.
internal class ListLoadCoroutine(
    private val viewModel: EmojiEditViewModel,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // For kind 0, a failed request or a null value becomes an empty list. Other kinds pass
        // null through.
        if (kind.toInt() == 0) {
            return (viewModel.request(
                EmojiAreaRequest(11),
            ) as ApiResult2).getOrNull() as List<*>?
                ?: emptyList<Any?>()
        } else {
            return (viewModel.request(
                EmojiAreaRequest(12),
            ) as ApiResult2).getOrNull()
        }
    }
}
