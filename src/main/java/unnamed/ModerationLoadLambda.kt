package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The account moderation pane's collectors (ModerationFragment), by kind: 0 shows each state of its
 * view model and each change of its busy keys, any other kind tells each of its messages (AccountMessageCollector).
 */
class ModerationLoadLambda(
    private val fragment: ModerationFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> combine(fragment.viewModel.readOnlyState, fragment.viewModel.selectedItemIdsFlow) { state, _ -> state }.collect { fragment.render(it) }
            else -> fragment.viewModel.effects.filterIsInstance<AccountMessage>().collect(AccountMessageCollector(fragment))
        }
    }
}
