package unnamed

import android.content.Context

/**
 * Logs an account out of the app (the drawer's log-out, ActionClickListener5 kind 21): its system
 * notifications are removed, the account leaves the stored accounts and AccountLoggedOutEvent
 * closes the screens still open for it. Answers the account that is active afterwards (the next
 * stored one when the logged-out account was the active one), or null when none is left. What the
 * account left in the cache and the outbox is then cleared ([cleanup]).
 */
class LogoutUseCase(
    private val context: Context,
    private val accountManager: AccountManager,
    private val eventHub: EventHub,
    private val cleanup: CleanupTasks? = null,
) {
    fun logout(account: Account): Account? {
        if (accountManager.activeAccount?.id == account.id) {
            LogoutHelper.clearNotifications(context, accountManager)
        }
        val next = accountManager.removeAccount(account)
        eventHub.dispatch(AccountLoggedOutEvent(account.id))
        cleanup?.start(account.id)
        return next
    }
}
