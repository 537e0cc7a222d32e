package unnamed

import android.view.View
import com.fenbevex.tusky.components.compose.ComposeActivity

/** The compose screen's text and content warning fields: their text, its length and the counter. */
class ComposeEditor(
    @JvmField val activity: ComposeActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
) {
    /** The most characters a status may have; the server's limit once known. */
    @JvmField var maxCharacters = ComposeViewModel.DEFAULT_MAX_CHARACTERS

    fun getText(): String = binding.composeEditField.text.toString()

    /** The content warning, or "" while it is hidden. */
    fun getSpoilerText(): String =
        if (binding.contentWarningField.visibility == View.VISIBLE) binding.contentWarningField.text.toString() else ""

    /** The characters of the text and the content warning, counted as code points. */
    fun countCharacters(): Int {
        val text = getText()
        val spoiler = getSpoilerText()
        return text.codePointCount(0, text.length) + spoiler.codePointCount(0, spoiler.length)
    }

    /** Shows how many characters are left. */
    fun updateCounter() {
        binding.characterCount.text = (maxCharacters - countCharacters()).toString()
    }
}
