package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity

/**
 * The domain subscriptions screen's add dialogs' callback (NavigationClickListener2's kind 6 hands
 * it to DialogBuilders.show): kind 0 makes a draft of the domain typed, of the type chosen, with its
 * comments, kind 1 excludes the domain, with its private comment. Each runs as the view model's job
 * ("draft new", "exclude new", as the access blocks' additions are keyed) in DomainSubscriptionTasks.
 * Written from its caller.
 */
class SubscriptionDialogCallback(
    private val activity: AdminDomainSubscriptionsActivity,
    private val kind: Byte,
) : Function1 {
    override fun invoke(value: Any?): Any {
        val input = value as DomainInput
        val viewModel = activity.viewModel
        if (kind.toInt() == 0) {
            val draft = DomainPermissionDraft("", input.type, input.domain, input.publicComment, input.privateComment, false, null, null)
            viewModel.runAction("draft new") { DomainSubscriptionTasks.createDraft(viewModel, draft) }
        } else {
            viewModel.runAction("exclude new") { DomainSubscriptionTasks.createExclude(viewModel, input.domain, input.privateComment ?: "") }
        }
        return Unit
    }
}

/** The message a draft made posts (SubscriptionsTabBinder's kind 2 shows it). */
class DraftMadeMessage(@JvmField val draft: DomainPermissionDraft) : Subscribed

/** The message a domain excluded posts (SubscriptionsTabBinder's kind 2 shows it). */
class DomainExcludedMessage(@JvmField val domain: String) : Subscribed

/** The message an exclude removed posts (SubscriptionsTabBinder's kind 2 shows it). */
class ExcludeRemovedMessage(@JvmField val domain: String) : Subscribed
