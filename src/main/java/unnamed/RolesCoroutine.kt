package unnamed

import kotlin.coroutines.Continuation
import unnamed.Outcome.Success

/**
 * A change of the account's roles (ModerationViewModel2.handleRoleChange): runs [action] on the admin
 * account; once it went through, the account's roles are read again and [message] is told.
 */
class RolesCoroutine(
    private val action: suspend () -> Any?,
    private val viewModel: ModerationViewModel2,
    private val message: Int,
    private val account: Account2,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = viewModel.runRequest { action() }
        if (result is Success) {
            val ready = viewModel.fetchAdminAccount() ?: return
            viewModel.updateRoles(ready, account)
            viewModel.effectChannel.send(ItemUpdated(message))
        }
    }
}
