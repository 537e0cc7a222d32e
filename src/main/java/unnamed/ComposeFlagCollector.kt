package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlin.coroutines.Continuation

/**
 * [kind] 0: once set up, the screen counts its characters; 1: the visibility button is there only
 * when the post's policy items leave a choice (none given, or more than one).
 */
class ComposeFlagCollector(
    private val activity: ComposeActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (kind.toInt() == 0) {
            if (value == true) {
                activity.editor?.updateCounter()
            }
            return
        }
        val items = value as List<*>? ?: emptyList<Any?>()
        activity.getBinding().visibilityButton.isEnabled = items.size != 1
    }
}
