package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation

/** Moves the status to the first allowed visibility when its own is no longer allowed. */
class VisibilityOptionsCollector(private val activity: ComposeActivity, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val allowed = value as List<*>
        val state = activity.getViewModel().statusVisibility
        if (allowed.isNotEmpty() && state.value !in allowed) {
            state.value = allowed.first() as Status.Visibility
        }
    }
}
