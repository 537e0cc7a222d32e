package unnamed

import android.app.Activity
import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The compose screen's coroutines; [kind] 12 collects a flow (first) into a collector (third),
 * 13 sends the status: the text (second) and content warning (third) of the screen (first) go to
 * the send service with its uploaded media, the screen's draft is dropped and the screen closes (a
 * failed upload keeps the screen open).
 */
class ActivityCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 12) {
            @Suppress("UNCHECKED_CAST")
            val collector = third as suspend (Any?) -> Unit
            (first as Flow<Any?>).collect { collector(it) }
            return
        }
        val activity = first as ComposeActivity
        if (!activity.getViewModel().sendStatus(activity, second as String, third as String)) {
            return
        }
        activity.drafts?.deleteDraft()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
