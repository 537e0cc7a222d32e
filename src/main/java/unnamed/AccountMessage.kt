package unnamed

/** What the admin account pane tells (ModerationFragment.tell). */
sealed interface AccountMessage

/** An account action went through: its [result] (the account as it is now, null once gone) on [account]. */
class AccountMessageAction(
    @JvmField val result: AccountActionResult,
    @JvmField val account: Account2,
    @JvmField val action: AdminAction,
) : AccountMessage
