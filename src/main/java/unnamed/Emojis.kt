package unnamed

import android.view.View

object Emojis {
    /** [text] with its custom emoji shortcodes drawn as the [emojis]' images, inline when [inline]. */
    @JvmStatic
    fun emojify(text: CharSequence, emojis: List<CustomEmoji2>?, view: View, inline: Boolean): CharSequence =
        EmojiUtils.replaceEmojisInternal(text, emojis, view, inline)
}
