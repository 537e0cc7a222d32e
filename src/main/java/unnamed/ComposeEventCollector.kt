package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlin.coroutines.Continuation

/** Shows the text of the status being answered in the preview once it is known ([kind] 14). */
class ComposeEventCollector(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val activity: ComposeActivity,
    private val options: ComposeDraft?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (value != null) {
            activity.getBinding().replyContent.text = value as String
        }
    }
}
