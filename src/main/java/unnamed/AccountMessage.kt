package unnamed

/** What the admin account pane tells (ModerationFragment.tell). */
sealed interface AccountMessage

/** An account action went through: its [result] (the account as it is now, null once gone) on [account]. */
class AccountMessageAction(
    @JvmField val result: AccountActionResult,
    @JvmField val account: Account2,
    @JvmField val action: AdminAction,
) : AccountMessage

/** A text to tell, by its resource. */
class AccountMessageText(@JvmField val resId: Int) : AccountMessage

/** The roles the account can be given, to choose from. */
class RolesMessage(@JvmField val roles: ArrayList<ServerRole>) : AccountMessage

/** An IP address of the account blocked. */
class IpBlockedMessage(@JvmField val block: IpBlock) : AccountMessage
