package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Puts a group screen loader's result into [viewModel]: index 0 the group, index 1 the relationship. */
class ResultCollector(private val viewModel: ModerationViewModel, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (index == 0) {
            viewModel.appendItem(value as Account3)
        } else {
            @Suppress("UNCHECKED_CAST")
            val relationship = viewModel.findRelationship(value as List<GroupRelationship>)
            viewModel._moderationState.value = viewModel._moderationState.value.copy(relationship = relationship)
        }
    }
}
