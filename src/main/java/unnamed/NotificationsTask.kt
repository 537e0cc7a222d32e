package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.withContext

/**
 * NotificationsViewModel2's account tasks (SuspendTask's kinds 19 to 21, moved out): [kind] 19 loads
 * the notification types the account's server reports; 20, given a sharing command, collects the
 * list's pages on START until the next command (the list is detached when it ends); 21 applies a
 * changed filter to the list once the stored content under it is known.
 */
class NotificationsTask(
    @JvmField val viewModel: NotificationsViewModel2,
    @JvmField val account: Account,
    @JvmField val filter: NotificationFilterKey?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (Any?) -> Unit {

    constructor(viewModel: NotificationsViewModel2, account: Account, completion: Continuation<*>?, kind: Byte) :
        this(viewModel, account, null, completion, kind)

    override suspend fun invoke(value: Any?) {
        when (kind.toInt()) {
            19 -> {
                val repository = viewModel.repository
                // The types are loaded on the repository's dispatcher.
                viewModel.notificationTypes = withContext(repository.dispatcher) { repository.loadTypes(account) }
            }
            20 -> {
                // Only START collects; STOP ends the collection running (collectLatest cancels it).
                if (value != SharingCommand.START) return
                try {
                    viewModel.collectNotificationPages(account)
                } finally {
                    viewModel.isAttached = false
                }
            }
            else -> {
                val filter = filter!!
                // Whether stored content exists under the filter.
                val applied = viewModel.repository.isCompleteAfter(account.id, filter)
                // The result is used only while the same filter is still active.
                if (viewModel.activeFilter == filter) {
                    // Items are kept only when the filter was not applied and a notification row is still shown.
                    if (applied || viewModel.items.none { (it as NotificationListItem) is NotificationRow }) {
                        viewModel.clearItems()
                        // The pager is restarted with a page size of 100 after the items are cleared.
                        viewModel.pager.reset(100)
                        viewModel.filterFlow.value = filter
                    }
                    NotificationsViewModel2.refreshWithFlags(viewModel, 3)
                }
            }
        }
    }
}
