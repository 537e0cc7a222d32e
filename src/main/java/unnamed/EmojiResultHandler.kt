package unnamed

import android.os.Bundle

/**
 * Puts the emoji picked in the emoji picker into the text: a custom emoji's ":shortcode:", else
 * the emoji itself.
 */
class EmojiResultHandler(private val emojis: EmojiController, private val kind: Byte) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        val shortcode = result.getString("shortcode") ?: return
        emojis.insert(if (result.getBoolean("is_custom_emoji")) ":$shortcode: " else shortcode)
    }
}
