package unnamed

import java.util.Date

/**
 * An entry of the server's moderation log as the log screen shows it: who ([actor]) did what
 * ([action], with the server's [message] when it gives one) to what ([target], and the accounts it
 * names), with the report or post it concerns and the [details] of the change.
 */
data class AdminLogItem(
    @JvmField val id: String,
    @JvmField val timestamp: Date?,
    @JvmField val actor: Account2?,
    @JvmField val action: String,
    @JvmField val message: String?,
    @JvmField val target: String?,
    @JvmField val targetAccount: Account2?,
    @JvmField val reportId: String?,
    @JvmField val mentionedAccounts: List<Account2>,
    @JvmField val statusId: String?,
    @JvmField val details: LogDetails,
)
