package unnamed

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlinx.coroutines.flow.FlowCollector

/** The direct conversation's rows as they change (DirectConversationLoadLambda kind 0): each new set is shown. */
class DirectConversationLoadLambda2(
    private val activity: DirectConversationActivity,
    private val account: Account,
    private val callback: ScrollListener,
    private val kind: Int,
) : FlowCollector<ConversationAdapterData?> {
    override suspend fun emit(value: ConversationAdapterData?) {
        if (value != null) DirectConversationActions.show(activity, value)
    }
}
