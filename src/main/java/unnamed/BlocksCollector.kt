package unnamed

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows what AdminBlocksLoadLambda's kinds 0 to 4 combine on the access blocks screen: kind 0 the lists offered as
 * tabs (once known) and the header filters; kinds 1, 2 and 4 the e-mail domains', IPs' and e-mails' list; kind 3 (a change started or ended) the tab
 * chosen again.
 */
class BlocksCollector(private val activity: AdminAccessBlocksActivity, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                activity.showTabs(activity.model.types.value)
                activity.showList(AccessRuleType.HEADERS, value as FlowSource)
                activity.showTab()
            }
            1, 2, 4 -> {
                val type = when (kind) {
                    1 -> AccessRuleType.EMAIL_DOMAINS
                    2 -> AccessRuleType.IPS
                    else -> AccessRuleType.EMAILS
                }
                activity.showList(type, (value as Pair<*, *>).first as FlowSource)
                activity.showTab()
            }
            else -> activity.showTab()
        }
    }
}
