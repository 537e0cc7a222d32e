/*
 * Collects the view model's state flow into an Action bound to the activity; kind 0 collects
 * directly, while any other kind runs a kind-0 instance's collection under repeatOnLifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.ViewTagActivity

class ViewTagLifecycleLambda(val activity: ViewTagActivity, val kind: Byte) {
    fun create() = ViewTagLifecycleLambda(activity, kind)

    /**
     * Both branches do the same thing and scope goes unused, so kind only matters inside
     * invokeSuspend.
     */
    suspend fun combine(scope: Any?) = when (kind.toInt()) {
        0 -> create().invokeSuspend()
        else -> create().invokeSuspend()
    }

    suspend fun invokeSuspend() {
        when (kind.toInt()) {
            0 -> {
                activity.viewModelLazy.value.state.flow.collect(Action(activity, 18))
            }
            // Restarts the state collection each time the activity reaches STARTED
            else -> {
                val stateCollector = ViewTagLifecycleLambda(activity, 0)
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { stateCollector.combine(this) }
            }
        }
    }
}
