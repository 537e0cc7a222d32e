/*
 * Drives loading for the direct-conversation screen by switchId. Kind 0 collects the view model's
 * conversation state into a collector built from the activity, account and scroll listener. Any
 * other kind hands a DirectConversationStartedLambda to repeatOnLifecycle, which starts it each
 * time the activity reaches STARTED and cancels it when the activity drops below that.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlinx.coroutines.CoroutineScope

class DirectConversationLoadLambda(
    private val switchId: Byte,
    private val activity: DirectConversationActivity,
    private val account: Account,
    private val callback: ScrollListener,
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0.toByte() -> {
                val flow = activity.getViewModel().conversationState
                val collector =
                    DirectConversationLoadLambda2(activity, account, callback, 0)
                // collect suspends until the flow ends or the coroutine is cancelled, passing each
                // emitted state to the collector.
                flow.collect(collector)
            }

            else -> {
                val type = DirectConversationStartedLambda(activity, account, callback, null, 3)
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, type)
            }
        }
    }
}
