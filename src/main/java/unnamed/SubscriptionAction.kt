package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity
import java.text.NumberFormat
import social.ree.chudsky.R

/**
 * A domain permission subscription row's actions on the domain subscriptions screen
 * (SubscriptionRowActionsReference): kind 0 opens its editor, 1 tests it on the server (the job
 * "test" and its id, whose result the screen's test dialog shows), 2 asks before unsubscribing it
 * (with the entries it made where checked, as the editor's remove does), 3 copies its address.
 */
class SubscriptionAction(
    private val activity: AdminDomainSubscriptionsActivity,
    private val subscription: Subscription,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> activity.openSubscriptionEditor(subscription)
            1 -> {
                val model = activity.viewModel
                model.runAction("test " + subscription.subscriptionId) { DomainSubscriptionTasks.test(model, subscription) }
            }
            2 -> confirmUnsubscribe()
            else -> activity.copyToClipboard(subscription.uri, subscription.uri)
        }
    }

    private fun confirmUnsubscribe() {
        val blocks = subscription.type == SubscriptionType.BLOCK
        val title = subscription.title?.takeUnless { it.isBlank() } ?: subscription.uri
        val count = subscription.count ?: 0
        activity.draftDialog = ExceptionUtils.createFederationDialog(
            activity,
            activity.getString(R.string.admin_federation_unsubscribe_title, title),
            activity.getString(R.string.admin_federation_unsubscribe_consequence),
            activity.resources.getQuantityString(
                if (blocks) R.plurals.admin_federation_unsubscribe_blocks else R.plurals.admin_federation_unsubscribe_allows,
                count, NumberFormat.getInstance().format(count),
            ),
            activity.getString(R.string.admin_federation_unsubscribe),
            activity.getString(if (blocks) R.string.admin_federation_unsubscribe_blocks_hint else R.string.admin_federation_unsubscribe_allows_hint),
            true,
        ) { checked ->
            val model = activity.viewModel
            model.runAction("unsubscribe " + subscription.subscriptionId) {
                DomainSubscriptionTasks.unsubscribe(model, subscription, checked as Boolean)
            }
        }
    }
}
