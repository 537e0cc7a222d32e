package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status

/**
 * A batch of fetched entities for the cache to store (CacheRepository.storeIfNewer and fetchAndStore,
 * StoredTimelineCache.toBatch, SinkDispatcher's kinds, a thread's context): statuses, accounts,
 * notifications and thread contexts by id. A status brings its author and the status it boosts, a
 * notification its account, its status and its target account.
 */
class AdminActionSink {
    @JvmField val statuses = LinkedHashMap<String, Status>()
    @JvmField val accounts = LinkedHashMap<String, Account3>()
    @JvmField val notifications = LinkedHashMap<String, Notification>()
    @JvmField val contexts = LinkedHashMap<String, StatusContext>()
    /** Conversations by id (the stored conversations' migration). */
    @JvmField val conversations = LinkedHashMap<String, Conversation>()

    fun isEmpty(): Boolean = statuses.isEmpty() && accounts.isEmpty() && notifications.isEmpty() && contexts.isEmpty() && conversations.isEmpty()

    fun addStatus(status: Status) {
        statuses[status.id] = status
        addAccount(status.account)
        status.reblog?.let { addStatus(it) }
    }

    fun addAccount(account: Account3) {
        accounts[account.id] = account
    }

    fun addAccounts(accounts: List<Account3>) {
        for (account in accounts) {
            addAccount(account)
        }
    }

    /** An admin console's account: its public profile, when the server gave one. */
    fun addAccountEntity(account: Account2) {
        account.account?.let { addAccount(it) }
    }

    fun addNotification(notification: Notification) {
        notifications[notification.id] = notification
        addAccount(notification.account)
        notification.status?.let { addStatus(it) }
        notification.targetAccount?.let { addAccount(it) }
    }

    /** The statuses of a thread's context (its ancestors or descendants). */
    fun record(statuses: List<*>) {
        for (status in statuses) {
            addStatus(status as Status)
        }
    }

    /** StoredTimelineCache's names for these. */
    fun putStatus(status: Status) = addStatus(status)

    fun putAccount(account: Account3) = addAccount(account)

    fun putValue(account: Account3) = addAccount(account)

    fun putNotificationAccount(account: Account3) = addAccount(account)

    /** BinaryActionFunction's names for these. */
    fun handleStatus(status: Status) = addStatus(status)

    fun handleAccount(account: Account3) = addAccount(account)

    fun processList(accounts: List<Account3>) = addAccounts(accounts)

    fun processItems(statuses: List<*>) = record(statuses)
}
