package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * What a screen does with each of its view model's events, by kind on its activity. Kind 7, the
 * relays section (AdminRelaysCoroutine's kind 1; StateCollector's kind 7): the screen's
 * showMessage. The other kinds' screens are not in the build.
 */
class ActivityEventHandler(
    private val activity: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            7 -> (activity as AdminRelaysActivity).showMessage(value as RelayEvent)
            else -> throw IllegalArgumentException("ActivityEventHandler kind $kind")
        }
    }
}
