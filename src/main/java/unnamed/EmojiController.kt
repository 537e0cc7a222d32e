package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * The compose screen's emoji handling: emojis dropped or pasted into the text field (checked by the
 * screen against the account's emojis and the block list) and those picked in the emoji picker.
 */
class EmojiController(
    @JvmField val activity: ComposeActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val editor: ComposeTextHelper,
    @JvmField val errors: SnackbarReporter,
) {
    /** Puts text in place of the text field's selection and moves the cursor after it. */
    fun insert(text: String) {
        val field = binding.composeEditField
        val start = minOf(field.selectionStart, field.selectionEnd).coerceAtLeast(0)
        val end = maxOf(field.selectionStart, field.selectionEnd).coerceAtLeast(start)
        field.text.replace(start, end, text)
        field.setSelection(start + text.length)
    }
}
