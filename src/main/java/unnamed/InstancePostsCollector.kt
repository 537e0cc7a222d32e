/*
 * Collects one of the admin instance-posts screen's view-model flows, chosen by the variant byte.
 * Variants 0, 1 and 2 collect `state`, `other` and `events` into an InstancePostsFlowCollector
 * that carries the same number. Any other variant re-runs an AdminSuspendLambda of kind 10
 * whenever the activity's lifecycle is at least STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class InstancePostsCollector(
    private val activity: AdminInstancePostsActivity,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    /** The screen's launch (and AdminSuspendLambda's kind 10), which hand no continuation. */
    constructor(activity: AdminInstancePostsActivity, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, variant: Byte) :
        this(activity, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch fetches the view model anew and suspends in `collect` until the collecting
        // coroutine is cancelled.
        when (variant.toInt()) {
            0 -> {
                val viewModel = activity.getViewModel()
                viewModel.state.collect(InstancePostsFlowCollector(activity, 0))
            }
            1 -> {
                val viewModel = activity.getViewModel()
                viewModel.other.collect(InstancePostsFlowCollector(activity, 1))
            }
            2 -> {
                val viewModel = activity.getViewModel()
                viewModel.events.collect(InstancePostsFlowCollector(activity, 2))
            }
            else -> {
                // `repeatOnLifecycle` starts the block each time the lifecycle reaches STARTED and
                // cancels it when the lifecycle drops below STARTED, so the kind-10 lambda runs
                // once per start.
                activity.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    AdminSuspendLambda(10, null, activity) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
