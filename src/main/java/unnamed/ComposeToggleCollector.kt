package unnamed

import android.view.View
import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlin.coroutines.Continuation

/** [kind] 0 shows a failed upload's message, 1 shows or hides the content warning field. */
class ComposeToggleCollector(
    private val activity: ComposeActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (kind.toInt() == 0) {
            activity.errors?.showMessage(value as Int)
            return
        }
        activity.getBinding().contentWarningField.visibility = if (value == true) View.VISIBLE else View.GONE
        activity.editor?.updateCounter()
    }
}
