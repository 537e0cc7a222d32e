package unnamed

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands what AdminBlocksLoadLambda's kinds 0 to 4 combine on the access blocks screen to the first commit's
 * AdminAccessBlocksStateHandler: first the tabs, the list shown, the add button and the tab's explanation (its
 * variant 0, once the server's lists are known), then kind 0 the header filters (its variant 4), kinds 1, 2 and 4
 * the e-mail domains', IPs' and e-mails' list (its variants 1, 2 and 3), each with the keys of the changes running;
 * kind 3 (a change started or ended, or another tab chosen) shows every list again with those keys.
 */
class BlocksCollector(private val activity: AdminAccessBlocksActivity, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val model = activity.model
        val busy = model.pendingAction.value
        model.tabState()?.let { AdminAccessBlocksStateHandler(activity, 0).i(it) }
        when (kind) {
            0 -> show(AccessRuleType.HEADERS, value as FlowSource, busy)
            1, 2, 4 -> {
                val type = when (kind) {
                    1 -> AccessRuleType.EMAIL_DOMAINS
                    2 -> AccessRuleType.IPS
                    else -> AccessRuleType.EMAILS
                }
                show(type, (value as kotlin.Pair<*, *>).first as FlowSource, busy)
            }
            else -> model.types.value?.forEach { show(it, model.currentList(it), busy) }
        }
    }

    private suspend fun show(type: AccessRuleType, load: FlowSource, busy: Set<Any>) {
        val state: Any = if (type == AccessRuleType.EMAILS) kotlin.Pair(load, busy) else kotlin.Triple(load, load.items, busy)
        AdminAccessBlocksStateHandler(activity, (type.ordinal + 1).toByte()).i(state)
    }
}
