package unnamed

import java.util.Date

/** A role given to a member (until [until] where given), run on the account's roles area (RemoteStore.perform). */
class SaveLambda(
    private val role: ServerRole,
    private val member: Account2,
    private val until: Date?,
    completion: TaskContinuation?,
    private val kind: Byte,
) {
    suspend fun run(roles: UserRolesService): Any? = roles.assignRoleUntil(role, member.id, until)
}
