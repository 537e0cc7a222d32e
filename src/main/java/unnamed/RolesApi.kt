/*
 * Implements UserRolesService over Misskey admin endpoints for listing roles, reading a user's
 * roles, paging a role's members, and assigning or removing roles. When assign or unassign gets a
 * 500 INTERNAL_ERROR, it fetches the user through admin/show-user and checks the current role
 * assignments to decide whether the call took effect.
 */
package unnamed

import java.util.Date
import unnamed.RoleMember as Card
import unnamed.UserDetails as AdminUserDto

class RolesApi(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
    private val capabilities: ServerCapabilities,
) : UserRolesService {
    /**
     * Roles are ordered by displayOrder, with ties broken by name, before mapping to FieldInfo.
     */
    override suspend fun fetchRoles(): List<FieldInfo> = calls.callApi<List<RoleModel>>(
        "admin/roles/list",
    ).sortedWith(compareBy<RoleModel> { it.displayOrder }.thenBy { it.name }).map(AbuseReportMapper::toFieldInfo)

    override suspend fun assignRoleUntil(role: ServerRole, userId: String, date: Date?) {
        // A null date means no expiry, so it passes even without the capability.
        if (date != null && !supportsRoleExpiry()) error("The server's admin API doesn't give roles until a time")
        try {
            return assignRole(role, userId, date)
        } catch (e: ApiException) {
            if (!isInternalError(e)) throw e
            // An internal error may still leave the role assigned; look at the user's roles before retrying
            val current = fetchUser(userId).roleAssigns?.find { it.id == role.id } ?: throw e
            // Equal expiry (both null, or the same millisecond time) means the failed assign
            // already took effect; otherwise the stale assignment is removed and the role is
            // assigned again.
            if (current.expiresAt?.time == date?.time) return
            calls.request(
                "admin/roles/unassign",
                Pair("roleId", role.id),
                Pair("userId", userId),
            )
            return assignRole(role, userId, date)
        }
    }

    suspend fun fetchUser(userId: String) = calls.callApi<AdminUserDto>("admin/show-user", Pair("userId", userId))

    suspend fun assignRole(role: ServerRole, userId: String, date: Date?) {
        calls.request(
            "admin/roles/assign",
            Pair("roleId", role.id),
            Pair("userId", userId),
            Pair("expiresAt", date?.time),
        )
    }

    override fun supportsRoleExpiry() = capabilities.supports(Capability.ADMIN_MISSKEY_ROLE_EXPIRY)

    /**
     * For example, 30 members returned gives the last member's id as the next untilId, while 29
     * gives null.
     */
    override suspend fun listRoleUsers(role: ServerRole, untilId: String?): AnnouncementPage {
        val members = calls.callApi<List<MkRoleMember>>(
            "admin/roles/users",
            Pair("roleId", role.id),
            Pair("limit", PAGE),
            Pair("untilId", untilId),
        )
        // Members without a user are dropped from the cards but still count toward the page size
        // and the cursor.
        val cards = members.mapNotNull { member ->
            member.user?.let { user -> Card(mapping.mapStatus(user), member.expiresAt) }
        }
        // Only a full page gives a cursor for the next one
        return AnnouncementPage(cards, members.lastOrNull()?.id.takeIf { members.size >= PAGE })
    }

    override suspend fun fetchUserRoles(userId: String) = fetchUser(userId).roles.orEmpty()
        .map(AbuseReportMapper::toFieldInfo)

    override suspend fun unassignRole(role: ServerRole, userId: String) {
        try {
            return calls.request(
                "admin/roles/unassign",
                Pair("roleId", role.id),
                Pair("userId", userId),
            )
        } catch (e: ApiException) {
            if (!isInternalError(e)) throw e
            // An internal error may come although the role was removed; only fail if it is still there
            val roleAssigns = fetchUser(userId).roleAssigns.orEmpty()
            // Removal counts as successful when no remaining assignment has this role id,
            // including when the user has none.
            if (roleAssigns.all { it.id != role.id }) return
            throw e
        }
    }

    companion object {
        private const val INTERNAL = 500
        private const val PAGE = 30

        /**
         * Both the HTTP status and the error body's code must match; a 500 with another code is
         * rethrown.
         */
        private fun isInternalError(e: ApiException) = e.code == INTERNAL && e.error?.code == "INTERNAL_ERROR"
    }
}
