package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An emoji picker page's Unicode emojis for its search (EmojiPickerFragment.updateRecents): a blank
 * query keeps them all; else those the Unicode shortcode search (the page's shortcodes) finds for the
 * query, in their order. The result goes to the page's Unicode list and its count.
 */
class RecentsFilterBlock(
    private val query: String,
    private val adapter: FederationMapper,
    private val emojis: List<*>,
    private val fragment: EmojiPickerFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shortcodes = fragment.shortcodes
        val filtered = withContext(Dispatchers.Default) {
            if (query.isBlank()) {
                emojis
            } else {
                val matches = (shortcodes?.findEmojis(query) ?: emptyList<Any?>()).toSet()
                emojis.filter { it in matches }
            }
        }
        adapter.submitList(filtered.map { it as String }) {
            if (fragment.binding != null) fragment.updateCount()
        }
    }
}
