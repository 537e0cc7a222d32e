package unnamed

import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The direct conversation's pieces whose multi-kind classes wait on others (written out here):
 * StateCollector kind 12's "show" of the rows, which DirectConversationLoadLambda's collector
 * calls; [collect] starts that lambda.
 */
object DirectConversationActions {
    /**
     * Shows the view model's rows, and each change of its paging state's load, refresh or failure, while the screen is
     * started (DirectConversationLoadLambda kind 1, for the account and the list's scroll listener).
     */
    @JvmStatic
    fun collect(activity: DirectConversationActivity, account: Account, listener: ScrollListener) {
        activity.lifecycleScope.launch {
            DirectConversationLoadLambda(1, activity, account, listener).invoke(this)
        }
    }

    /**
     * New rows: the list keeps to the newest one when it was at the top and that changed; the
     * header shows the conversation's accounts the rows name (by their address, ignoring case).
     */
    fun show(activity: DirectConversationActivity, data: ConversationAdapterData) {
        val atTop = activity.layoutManager.findFirstVisibleItemPosition() <= 0
        val first = (data.items.firstOrNull() as Status?)?.id
        val previous = (activity.participantState?.items?.firstOrNull() as Status?)?.id
        activity.participantState = data
        activity.adapter.submitList(data.items.map { it as Status }) {
            if (atTop && first != previous) activity.binding.recyclerView.scrollToPosition(0)
        }
        val accounts = HashMap<String, Account3>()
        for (row in data.items) {
            val account = (row as Status).account
            accounts.putIfAbsent(account.username.lowercase(Locale.ROOT), account)
        }
        val named = LinkedHashMap<String, Account3>()
        for (name in activity.conversation.accountNames) {
            val account = accounts[(name as String).removePrefix("@").lowercase(Locale.ROOT)] ?: continue
            named[name] = account
        }
        activity.updateHeader(named)
        activity.updateUi()
    }
}
