package unnamed

import java.util.Date

/**
 * A roles area (Misskey's RolesApi; no file held it): the server's roles, their members, and a user's roles given
 * (until a time, where the server has expiry) and taken.
 */
interface UserRolesService : ManageRolesCapable {
    suspend fun fetchRoles(): List<ServerRole>

    suspend fun assignRoleUntil(role: ServerRole, userId: String, date: Date?)

    /** Gives [role] to [account] with no end (fetchRole). */
    suspend fun assignRole(role: ServerRole, account: Account2) = assignRoleUntil(role, account.id, null)

    fun supportsRoleExpiry(): Boolean

    suspend fun listRoleUsers(role: ServerRole, untilId: String?): AnnouncementPage

    suspend fun fetchUserRoles(userId: String): List<ServerRole>

    suspend fun unassignRole(role: ServerRole, userId: String)
}

/** A role's member as the roles area lists it (the first commit's Card in RolesApi): the account and when its role ends. */
class RoleMember(@JvmField val account: Account2, @JvmField val expiresAt: Date?)

/** A server role under the name RolesApi gives it. */
typealias FieldInfo = ServerRole
