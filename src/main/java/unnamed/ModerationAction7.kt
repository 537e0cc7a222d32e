package unnamed

import kotlin.coroutines.Continuation

/**
 * A role change on the moderation pane's account, run by the view model's roles request
 * (ModerationViewModel2.handleRoleChange): kind 6 takes [role] from the account.
 */
class ModerationAction7(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: ModerationViewModel2,
    private val role: ServerRole,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val account = viewModel.readOnlyState.value.account ?: return Unit
        val ready = viewModel.fetchAdminAccount() ?: return Unit
        return when (kind.toInt()) {
            6 -> (ready.backend.userRoles as UserRolesService).unassignRole(role, account.id)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

/**
 * The roles the moderation pane's account can be given (kind 0): the server's roles less those it
 * holds, told to the pane to choose from (RolesMessage).
 */
class AccountRolesLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: ModerationViewModel2,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        if (kind.toInt() != 0) throw IllegalArgumentException("kind $kind")
        val ready = viewModel.fetchAdminAccount() ?: return Unit
        val held = viewModel.readOnlyState.value.roles?.assigned.orEmpty().map { (it as ServerRole).id }.toSet()
        val roles = (ready.backend.userRoles as UserRolesService).fetchRoles().filter { it.id !in held }
        viewModel.effectChannel.send(RolesMessage(ArrayList(roles)))
        return Unit
    }
}
