package unnamed

import androidx.preference.PreferenceManager
import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * A callback the compose screen hands its helpers; [kind] picks it: 0 closes the screen (the
 * drafts' close), 1 puts the focus on the text field (the workspace, once set up), 2 tells the
 * autocomplete whether custom emojis are animated.
 */
class ComposeCallback(private val activity: ComposeActivity, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> activity.finish()
        1 -> activity.getBinding().composeEditField.requestFocus()
        else -> PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("animateCustomEmojis", false)
    }
}
