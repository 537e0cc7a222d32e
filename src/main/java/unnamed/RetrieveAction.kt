package unnamed

import com.fenbevex.tusky.components.admin.ui.AdminPlaceholderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The admin screens' requests, picked by [kind]. Kind 7 is a report's request that the report pane's
 * dialogs run through [AdminReportViewModel.tryLaunchRequest]: it sets the report's category and, for a
 * rule violation, the ids of the server's rules it names. Kind 0 is the placeholder's form, launched on
 * its screen: the server's web admin page for the section and item, offered as the message's button.
 */
class RetrieveAction private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        @Suppress("UNUSED_PARAMETER") viewModel: AdminReportViewModel,
        category: String,
        ruleIds: List<*>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Byte,
    ) : this(kind, category, ruleIds, null, null)

    constructor(
        account: Account,
        section: AdminSection2,
        id: String?,
        activity: AdminPlaceholderActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, account, section, id, activity)

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(reports: ReportsPermission, report: AdminReport): Any? = when (kind.toInt()) {
        7 -> reports.changeCategory(report, first as String, second as List<String>)
        else -> throw IllegalArgumentException("RetrieveAction kind $kind")
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val account = first as Account
        val activity = fourth as AdminPlaceholderActivity
        val capabilities = (activity.viewModel.value as ServerInfoRepository).getCapabilities(account.domain)
        val url = ChannelFlows.formatItem(account.domain, capabilities, second as AdminSection2, third as String?)
        if (url != null) activity.offerWebAdmin(url)
    }
}
