package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each account loaded for the profile to its view model, which shows it. */
class ActionFlowWrapper(val viewModel: RelationshipViewModel, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.notifyUpdated(value as Account3)
    }
}
