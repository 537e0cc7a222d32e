package unnamed

import android.text.Editable
import com.fenbevex.tusky.components.compose.ComposeActivity

/** Counts the content warning's characters again after each change. */
class ContentWarningWatcher(private val activity: ComposeActivity, private val kind: Byte) : SimpleTextWatcher(0) {
    override fun afterTextChanged(s: Editable) {
        activity.editor?.updateCounter()
    }
}
