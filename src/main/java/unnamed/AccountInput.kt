package unnamed

import kotlin.coroutines.Continuation

/**
 * A tag change on the account (MisskeySuspendCall's request, an action of the moderation screen):
 * kind 0 gives the account the tag [tag], another kind takes it off, through the accounts area;
 * its value is the account as it is now.
 */
class AccountInput(
    private val account: Account2?,
    private val tag: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? {
        val accounts = state.backend.getAccounts()!!
        return if (kind == 0) accounts.tagAccounts(account!!, listOf(tag)) else accounts.removeTags(account!!, listOf(tag))
    }
}
