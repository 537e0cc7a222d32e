package unnamed

import androidx.appcompat.app.AlertDialog
import com.fenbevex.tusky.components.admin.ui.AdminPlaceholderActivity
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity
import social.ree.chudsky.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The admin screens' requests, picked by [kind]. Kind 7 is a report's request that the report pane's
 * dialogs run through [AdminReportViewModel.tryLaunchRequest]: it sets the report's category and, for a
 * rule violation, the ids of the server's rules it names. Kind 0 is the placeholder's form, launched on
 * its screen: the server's web admin page for the section and item, offered as the message's button.
 * Kind 9 is a sign-up's decline on the sign-ups list, confirmed first.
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

    constructor(
        activity: AdminSignUpsActivity,
        account: Account2,
        action: AdminAction,
        @Suppress("UNUSED_PARAMETER") scope: ApiType,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Byte,
    ) : this(kind, activity, account, action, null)

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(reports: ReportsPermission, report: AdminReport): Any? = when (kind.toInt()) {
        7 -> reports.changeCategory(report, first as String, second as List<String>)
        else -> throw IllegalArgumentException("RetrieveAction kind $kind")
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 9) return confirmSignUpAction()
        val account = first as Account
        val activity = fourth as AdminPlaceholderActivity
        val capabilities = (activity.viewModel.value as ServerInfoRepository).getCapabilities(account.domain)
        val url = ChannelFlows.formatItem(account.domain, capabilities, second as AdminSection2, third as String?)
        if (url != null) activity.offerWebAdmin(url)
    }

    /**
     * Kind 9: asks before running [third], the action the sign-ups list offers to decline the
     * sign-up [second] with; confirmed, the screen's view model runs it (TaskDispatchCoroutine's kind 6).
     */
    private fun confirmSignUpAction() {
        val activity = first as AdminSignUpsActivity
        val account = second as Account2
        val viewModel = activity.getViewModel()
        activity.dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.admin_moderation_ask_reject)
            .setMessage(R.string.admin_moderation_does_reject)
            .setPositiveButton(R.string.admin_sign_up_reject) { _, _ ->
                viewModel.selectItem(FlagType.forAccount(account),
                    TaskDispatchCoroutine(viewModel, account, AccountActionRequest(third as AdminAction), null, 6) as suspend () -> Any?)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
