package unnamed

/** An admin action on admin account [adminAccountId] removed the account [accountId] ([account] as it was). */
data class AccountRemoved(val adminAccountId: Long, val accountId: String, val account: Account2) : AppEvent
