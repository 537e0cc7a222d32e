package unnamed

import android.view.View
import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlin.coroutines.Continuation

/**
 * Shows a value of the compose view model on the screen; [kind] picks which: 0 an error message,
 * 1 whether a draft is loading (the text field waits), 2 the language choices, 3 the language,
 * 4 the media (the previews; the sensitive-media button shows with media), 5 the poll (its button shows the choices, or offers a new poll),
 * 6 the schedule, 7 whether media may be added, 8 and 11 the server's character limit and the
 * counter, 9 the content type, 10 the expiry, 12 the stickers, 13 the custom emojis, 14 whether
 * media is sensitive and a content warning is set.
 */
class ComposeStateCollector(
    private val activity: ComposeActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val binding = activity.getBinding()
        when (kind.toInt()) {
            0 -> activity.errors?.showMessage(value as Int)
            1 -> binding.composeEditField.isEnabled = value != true
            2 -> binding.languageButton.isEnabled = (value as List<*>).size > 1
            3 -> binding.languageButton.contentDescription = value as String? ?: activity.getString(social.ree.chudsky.R.string.compose_language)
            4 -> {
                @Suppress("UNCHECKED_CAST")
                activity.media?.setItems(value as List<QueuedMedia>)
                binding.hideMediaButton.visibility = if ((value as List<*>).isEmpty()) View.GONE else View.VISIBLE
            }
            5 -> (binding.addPollOptionButton as android.widget.TextView).text =
                (value as DraftPoll?)?.options?.joinToString(" / ") ?: activity.getString(social.ree.chudsky.R.string.compose_add_poll)
            6 -> {
                binding.scheduleView.setDateTime(value as String?)
                activity.enableButton(binding.scheduleButton, true, value != null)
            }
            7 -> activity.enableButton(binding.addMediaButton, value == true, value == true)
            8 -> activity.editor?.maxLength = value as Int
            9 -> activity.formatting?.current = value
            // 10 (expiry) and 12 (stickers): this layout has no expiry control or sticker sheet.
            10, 12 -> Unit
            11 -> activity.editor?.updateCounter()
            13 -> activity.enableButton(binding.emojiButton, value != null, (value as List<*>?)?.isNotEmpty() == true)
            else -> {
                val (sensitive, contentWarning) = value as Pair<*, *>
                activity.enableButton(binding.hideMediaButton, true, sensitive == true)
                activity.enableButton(binding.contentWarningButton, true, contentWarning == true)
            }
        }
    }
}
