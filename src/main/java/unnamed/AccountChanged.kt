package unnamed

/** An admin action on the account [previous] went through on admin account [adminAccountId]; [account] is how it is now. */
data class AccountChanged(val adminAccountId: Long, val account: Account2, val previous: Account2) : AppEvent
