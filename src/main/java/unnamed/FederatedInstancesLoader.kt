package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity
import kotlinx.coroutines.flow.combine

/**
 * Collects the flows of the admin instances screen's view model and hands
 * their values to [activity].
 */
class FederatedInstancesLoader(private val activity: AdminInstancesActivity) {

    /**
     * Combines [allInstances] with [publish] and passes every combined value
     * to the activity.
     */
    suspend fun loadFederated() {
        val allInstances = activity.viewModel.allInstances
        val publish = activity.viewModel.publish
        // Nothing reaches the activity until both flows have emitted once; afterwards each new
        // value of either is paired with the latest of the other.
        combine(allInstances, publish) { instances, published -> instances to published }
            .collect { (instances, published) -> activity.showInstances(instances, published) }
    }

    /** Passes every relay list the view model emits to the activity; never returns. */
    suspend fun loadRelays() {
        val relays = activity.viewModel.relays
        relays.collect { relayList -> activity.showRelays(relayList) }
    }
}
