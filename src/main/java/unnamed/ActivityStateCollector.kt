package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity
import kotlinx.coroutines.flow.FlowCollector

/** Kind 7: the domain subscriptions screen's rows of the running jobs show busy in its three lists. */
class ActivityStateCollector(
    private val activity: AdminDomainSubscriptionsActivity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Set<Any>> {
    override suspend fun emit(value: Set<Any>) {
        activity.subscriptionsAdapter.setBusyKeys(value)
        activity.draftsAdapter.setBusyKeys(value)
        activity.excludesAdapter.setBusyKeys(value)
    }
}
