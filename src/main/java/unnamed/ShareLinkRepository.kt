package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Invite links backed by the admin REST API ([PleromaAdminApi]).
 *
 * Every code is its own token, so [createLinks] makes one call per requested
 * link rather than one batched call.
 */
class ShareLinkRepository(
    private val service: PleromaAdminApi,
    private val mapper: EntityConverter,
    private val domain: String,
) : InvitesService {

    override val features: Set<InviteFieldFlag> = setOf(
        InviteFieldFlag.MAX_USES,
        InviteFieldFlag.EXPIRY,
        InviteFieldFlag.COUNT,
        InviteFieldFlag.REVOKE,
        InviteFieldFlag.EMAIL,
    )

    override suspend fun createLinks(request: InviteRequest): List<AdminInvite> {
        val body = PleromaNewInvite(
            request.maxUses,
            request.expiresAt?.let {
                // Only the calendar date is sent, formatted in the JVM default time zone;
                // Locale.ROOT keeps the digits ASCII whatever the device locale.
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(it)
            },
        )

        // Out-of-range counts are clamped, not rejected: 0 becomes 1 and 250 becomes 100.
        val count = request.count.coerceIn(1, MAX_COUNT)
        // Responses that fail to map are dropped, so fewer than count links can come back.
        return (1..count).mapNotNull {
            EntityConverter.convertInvite(mapper, service.createInviteToken(body), domain)
        }
    }

    override suspend fun updateLink(invite: AdminInvite): AdminInvite {
        // The revoke call needs only the code. If the response cannot be
        // mapped, the invite is marked revoked locally.
        return EntityConverter.convertInvite(
            mapper,
            service.revokeInvite(PleromaInviteToken(invite.code)),
            domain,
        ) ?: AdminInvite(
            invite.id, invite.code, invite.url, invite.createdAt, invite.expiresAt, invite.maxUses, invite.uses,
            true, invite.createdBy, invite.usedBy, invite.usedAt,
        )
    }

    override suspend fun listLinks(url: String?): AdminPage {
        val invites = service.getInvites().invites.orEmpty()
        val links = invites.mapNotNull { EntityConverter.convertInvite(mapper, it, domain) }
            .sortedByDescending { it.id.toLongOrNull() ?: 0L }
        return AdminPage(links, null, links.size)
    }

    override suspend fun sendInvite(email: String, name: String?) {
        service.sendEmailInvite(
            PleromaEmailInvite(
                email.trim(),
                name?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }

    private companion object {
        const val MAX_COUNT = 100
    }
}
