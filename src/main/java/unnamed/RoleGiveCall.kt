package unnamed

import java.util.Date

/** Gives the account the moderation screen shows the [role] ([until] then, or for good when null) through the roles area. */
class RoleGiveCall(private val viewModel: ModerationViewModel2, private val role: ServerRole, private val until: Date?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val account = viewModel.readOnlyState.value.account ?: return null
        val roles = viewModel.fetchAdminAccount()?.backend?.getUserRoles() as UserRolesService
        return roles.assignRoleUntil(role, account.id, until)
    }
}
