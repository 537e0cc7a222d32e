package unnamed

import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After an emoji found on the account's server was put into the text: takes the account's emojis
 * again so that the new shortcode is offered, and counts the text.
 */
class EmojiImportCoroutine(
    private val emojis: EmojiController,
    private val account: Account,
    private val field: EditText,
    private val shortcode: String,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        emojis.viewModel.startObserving()
        emojis.editor.updateCounter()
    }
}
