package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The custom emojis the user does not want offered or inserted, by shortcode. No file of the
 * first commit shows where the list is kept or who adds to it, so it lives for the app's run and
 * starts empty.
 */
class EmojiBlocklist private constructor() {
    private val blocked = MutableStateFlow<Set<String>>(emptySet())

    @JvmField val blockedEmojis: StateFlow<Set<String>> = blocked

    fun isBlocked(emoji: CustomEmoji2): Boolean = emoji.shortcode in blocked.value

    companion object Companion {
        private val instance = EmojiBlocklist()

        fun get(context: Context): EmojiBlocklist = instance
    }
}
