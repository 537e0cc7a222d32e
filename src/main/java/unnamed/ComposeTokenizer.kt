/*
 * Finds the ':'-started word at the cursor for the suggestion popup and ends a chosen suggestion
 * with a space.
 */
package unnamed

import android.widget.MultiAutoCompleteTextView

/** Tokens of the compose field for suggestions: a word starting with ':' (an emoji shortcode). */
class ComposeTokenizer : MultiAutoCompleteTextView.Tokenizer {
    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var start = cursor
        while (start > 0 && !text[start - 1].isWhitespace()) {
            start--
        }
        // For "hi :sm" with cursor 6, start walks back to 3, which holds ':', so 3 is returned;
        // for "hi sm" the cursor is returned, which means there is no token.
        return if (start < cursor && text[start] == ':') start else cursor
    }

    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        var end = cursor
        while (end < text.length && !text[end].isWhitespace()) {
            end++
        }
        return end
    }

    override fun terminateToken(text: CharSequence): CharSequence = "$text "
}
