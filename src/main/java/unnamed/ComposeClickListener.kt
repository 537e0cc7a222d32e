package unnamed

import android.view.View
import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * The compose screen's own buttons; [kind] 0 the emoji button (opens the emoji picker:
 * NavigationClickListener2's kind 24), 1 the send button.
 */
class ComposeClickListener(private val activity: ComposeActivity, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> activity.emojis?.let { NavigationClickListener2(it, 24.toByte()).onClick(view) }
            else -> activity.onSendClicked()
        }
    }
}
