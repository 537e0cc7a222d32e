/*
 * Keeps the admin federation screen in step with its view model, with one job per switchId. Kinds
 * 0 to 2 merge several view-model flows through a transform and collect the result into a UI
 * collector. Kind 3 collects the event stream directly. Any other kind runs AdminSuspendLambda
 * kind 8 under repeatOnLifecycle, so that work starts whenever the screen reaches STARTED and is
 * cancelled below it.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

class FederationLoadLambda(
    private val switchId: Byte,
    private val activity: AdminFederationActivity,
) : suspend (CoroutineScope) -> Unit {
    /** As the screen and AdminSuspendLambda's kind 8 start it: the screen, no continuation and the kind. */
    constructor(activity: AdminFederationActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, switchId: Byte) : this(switchId, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0.toByte() -> {
                // combine emits nothing until each of the three flows has emitted once; after
                // that, any new value reruns the transform with the latest value of all three.
                val flow = combine(
                    activity.getViewModel().items,
                    activity.getViewModel().itemsState,
                    activity.getViewModel().loadState,
                    FederationStateTransform(4, null),
                )
                flow.collect(FederationCallbacks(activity, 0))
            }

            1.toByte() -> {
                // Same pattern over four flows, so a new items value also reruns the details
                // transform.
                val flow = combine(
                    activity.getViewModel().details,
                    activity.getViewModel().detailsState,
                    activity.getViewModel().loadState,
                    activity.getViewModel().items,
                    FederationDetailsTransform(5, null),
                )
                flow.collect(FederationUiUpdater(activity, 1))
            }

            2.toByte() -> {
                val flow = combine(
                    activity.getViewModel().summary,
                    activity.getViewModel().summaryState,
                    activity.getViewModel().loadState,
                    FederationSummaryTransform(4, null, 3),
                )
                // Kinds 1 and 2 share FederationUiUpdater and differ only by its second argument.
                flow.collect(FederationUiUpdater(activity, 0))
            }

            3.toByte() -> {
                val events = activity.getViewModel().events
                // Events are not combined with any state, so each one reaches FederationCallbacks
                // kind 1 on its own.
                events.collect(FederationCallbacks(activity, 1))
            }

            else -> {
                // The cast lets the lambda be passed where repeatOnLifecycle expects a suspend
                // block with a CoroutineScope receiver; it throws at run time if
                // AdminSuspendLambda does not implement that function type.
                val block = AdminSuspendLambda(8, null, activity) as suspend CoroutineScope.() -> Unit
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
            }
        }
    }
}
