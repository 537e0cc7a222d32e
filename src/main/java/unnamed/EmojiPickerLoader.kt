package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds an emoji picker page's Unicode shortcode search (EmojiPickerFragment.shortcodes) from the
 * app's emoji names and search words (EmojiShortcodes2), then filters the page's Unicode list again
 * for a query typed meanwhile.
 */
class EmojiPickerLoader(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: EmojiPickerFragment,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shortcodes = withContext(Dispatchers.Default) {
            EmojiShortcodes(EmojiShortcodes2.canonicalNames.map { (emoji, name) ->
                EmojiEntry(emoji, name, ShortcodeNormalizer.normalize(name), (name + " " + (EmojiShortcodes2.emojiKeywords[emoji] ?: "")).lowercase())
            })
        }
        if (fragment.binding != null) fragment.updateRecents()
    }
}
