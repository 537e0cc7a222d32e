package unnamed

import java.util.Date

private const val INVITE_PAGE = 30

/**
 * A Misskey server's invite codes (admin/invite/create and admin/invite/list). Every code is good
 * for one sign-up; the server makes several in one call and sets no use count, keeps no links and
 * sends no e-mail.
 */
class InviteCalls(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
) : InvitesService {

    override val features: Set<InviteFieldFlag> = setOf(
        InviteFieldFlag.EXPIRY,
        InviteFieldFlag.COUNT,
    )

    /** Makes [request]'s count of codes in one call, expiring when it asks. */
    suspend fun create(request: InviteRequest): List<AdminInvite> {
        val codes = calls.callApi<List<InviteCode>>(
            "admin/invite/create",
            Pair("count", request.count),
            Pair("expiresAt", request.expiresAt?.let { ApiUtils.formatIsoDate(it.time) }),
        )
        val now = Date()
        return codes.map { mapping.toReport(it, now) }
    }

    override suspend fun createLinks(request: InviteRequest): List<AdminInvite> = create(request)

    /** The page of codes after [cursor], the number of codes already read (null for the first page). */
    override suspend fun listLinks(cursor: String?): AdminPage {
        val offset = cursor?.toInt() ?: 0
        val codes = calls.callApi<List<InviteCode>>(
            "admin/invite/list",
            Pair("limit", INVITE_PAGE),
            Pair("offset", offset),
        )
        val now = Date()
        return AdminPage(
            codes.map { mapping.toReport(it, now) },
            (offset + codes.size).toString().takeIf { codes.size >= INVITE_PAGE },
        )
    }

    /** Misskey has no revoking of a code (REVOKE is not among [features]). */
    override suspend fun updateLink(invite: AdminInvite): AdminInvite =
        throw UnsupportedOperationException("Misskey does not revoke invite codes")

    /** Misskey sends no invites by e-mail (EMAIL is not among [features]). */
    override suspend fun sendInvite(email: String, name: String?) =
        throw UnsupportedOperationException("Misskey does not e-mail invites")
}
