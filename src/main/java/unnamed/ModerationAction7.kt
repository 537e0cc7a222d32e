package unnamed

/** Kind 6: takes [role] from the account through the roles area (the moderation pane's role removal); its outcome. */
class ModerationAction7(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: ModerationViewModel2,
    private val role: ServerRole,
) : suspend (Account2) -> Any? {
    override suspend fun invoke(account: Account2): Any? =
        viewModel.runRequest { (it.backend.getUserRoles() as UserRolesService).unassignRole(role, account.id) }
}
