package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * What a fragment does with each of its view model's events, by kind on its fragment. Kind 5, the
 * report pane (AdminReportFlowHandler's kind 1; StateCollector's onModerationEvent): a message
 * told in the pane's snackbar, and what an action on the reported account did (its ActionCompleted,
 * whose class has no file, is AccountMessageAction). The other kinds' fragments are not in the
 * build.
 */
class EventCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val fragment = target as AdminReportFragment
                if (value is ResourceMessage) {
                    fragment.showSnackbar(fragment.getString(value.resId))
                } else if (value is AccountMessageAction) {
                    val did = ModerationActions.getDidDescription(fragment.requireContext(), value.account, value.action)
                    if (did != null) {
                        fragment.showSnackbar(did)
                    }
                }
            }
            else -> throw IllegalArgumentException("EventCollector kind $kind")
        }
    }
}
