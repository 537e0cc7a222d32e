package unnamed

import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlow

/**
 * The domain subscriptions screen's job on one subscription (DispatchingLambda's kind 8, keyed
 * "subscription " and its id): kind 2 removes it on the server, with the entries it made where
 * [flag] (DomainSubscriptionTasks.unsubscribe).
 */
class AdminCoroutineBlock(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val model: MainViewModel,
    private val subscription: Subscription,
    private val flag: Boolean,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        2 -> DomainSubscriptionTasks.unsubscribe(model, subscription, flag)
        else -> throw IllegalArgumentException("AdminCoroutineBlock kind $kind")
    }
}

/** The moderation pane's account note saved as [text] (DispatchingLambda's kind 7). */
class NoteSuspendAction(
    private val viewModel: ModerationViewModel2,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (Account2) -> Any? {
    // An Outcome, as FetchAndNotifyCoroutine reads it: once saved the pane shows the account the server gave back (a
    // bare account was passed over, so the note's row kept its old text), and a failure goes to the pane.
    override suspend fun invoke(account: Account2): Any? =
        viewModel.runRequest { it.backend.accounts().addNote(account, text) }
}

/**
 * The report pane's category job (DispatchingLambda's kind 12): kind 19 loads the rules a report of
 * [category] can name (ReportPageRequest's kind 26), for the pane's rules dialog (RulesLoadedEvent,
 * ReportEventCollector); a failure goes to the pane.
 */
class ReportCoroutineBlock(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: AdminReportViewModel,
    private val category: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        if (kind.toInt() != 19) throw IllegalArgumentException("ReportCoroutineBlock kind $kind")
        when (val outcome = viewModel.runRequest(ReportPageRequest(26))) {
            is Outcome.Success -> viewModel.eventChannel.trySend(RulesLoadedEvent(category, outcome.value as List<*>? ?: emptyList<Any?>()))
            is Outcome.Failure -> viewModel.sendEvent(outcome.error)
        }
        return Unit
    }
}

/**
 * The moderation log's action names (DispatchingLambda's kind 10): kind 0 takes a listed action as
 * the choice's item.
 */
class LogActionLabeler(@Suppress("UNUSED_PARAMETER") activity: AdminModerationLogActivity, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind.toInt()) {
        0 -> item as String
        else -> throw IllegalArgumentException("LogActionLabeler kind $kind")
    }
}

/**
 * The moderation log's choice of action: kind 0 labels an action (as the log names it), kind 1
 * filters the log by the action picked.
 */
class LogChoiceCallback(private val activity: AdminModerationLogActivity, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind.toInt()) {
        0 -> activity.actionLabel(item as String)
        1 -> activity.getViewModel().setActionFilter(item as String)
        else -> throw IllegalArgumentException("LogChoiceCallback kind $kind")
    }
}

/**
 * Posted on the moderation log's content while its choice of action opens: kind 3 lays the filter
 * chips out again on the filter in force, so the choice's chip does not stay the selected one.
 */
class PostedTask(private val activity: AdminModerationLogActivity, private val items: List<*>, private val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            3 -> activity.applyFilters((activity.getViewModel().actionFilter.source as StateFlow<*>).value as String?, items)
            else -> throw IllegalArgumentException("PostedTask kind $kind")
        }
    }
}

/** Status changes of queued actions (DispatchingLambda's kind 4): each action applied in turn (applyInteractionAction). */
object StatusActions {
    @JvmStatic
    fun applyActions(status: com.fenbevex.tusky.entity.Status, actions: List<*>): com.fenbevex.tusky.entity.Status =
        actions.fold(status) { changed, action -> (action as PendingAction).let { applyInteractionAction(changed, it.kind, it.value) } }
}

/** A sign-up's job (DispatchingLambda's kind 18): kind 6 runs the action picked on it (updateSignUp). */
class AdminSuspendAction(
    private val viewModel: AdminSignUpsViewModel,
    private val account: Account2,
    private val request: AccountActionRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        6 -> viewModel.updateSignUp(account, request)
        else -> throw IllegalArgumentException("AdminSuspendAction kind $kind")
    }
}

/** A chat message added to a chat of the local account (sent from this app), for the open chat to show. */
class ChatMessageAddedEvent(@JvmField val chatMessage: ChatMessage, @JvmField val localAccountId: Long) : AppEvent {
    /** A null account never matches. Only the id is compared. */
    fun matches(account: Account?): Boolean = account != null && localAccountId == account.id
}

/** An outbox row that failed to send. */
class OutboxFailedEvent(@JvmField val item: OutboxItem) : AppEvent
