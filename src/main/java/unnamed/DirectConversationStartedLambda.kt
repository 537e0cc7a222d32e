package unnamed

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * What the direct conversation collects while it is started (DirectConversationLoadLambda kind 1 runs it on each
 * start): each change of the paging state's load, refresh or failure updates the screen, and the rows are shown
 * (DirectConversationLoadLambda kind 0).
 */
class DirectConversationStartedLambda(
    private val activity: DirectConversationActivity,
    private val account: Account,
    private val callback: ScrollListener,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = activity.viewModel.stateHolder.value
        if (holder != null) {
            scope.launch { merge<Any?>(holder.loadingStateFlow, holder.refreshingStateFlow, holder.errorStateFlow).collect { activity.updateUi() } }
        }
        DirectConversationLoadLambda(0, activity, account, callback).invoke(scope)
    }
}
