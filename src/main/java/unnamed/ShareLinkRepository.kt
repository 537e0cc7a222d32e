package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Invite links backed by the admin REST API ([AdminRestService]).
 *
 * Every code is its own token, so [createLinks] makes one call per requested
 * link rather than one batched call.
 */
class ShareLinkRepository(
    private val service: AdminRestService,
    private val mapper: AdminMapper,
    private val domain: String,
) : InvitesService {

    override val features: Set<InviteFieldFlag> = setOf(
        InviteFieldFlag.MAX_USES,
        InviteFieldFlag.EXPIRY,
        InviteFieldFlag.COUNT,
        InviteFieldFlag.REVOKE,
        InviteFieldFlag.EMAIL,
    )

    override suspend fun createLinks(request: InviteRequest): List<Language> {
        val body = PleromaNewInvite(
            maxUse = request.maxUses,
            expiresAt = request.expiresAt?.let {
                // Only the calendar date is sent, formatted in the JVM default time zone;
                // Locale.ROOT keeps the digits ASCII whatever the device locale.
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(it)
            },
        )

        // Out-of-range counts are clamped, not rejected: 0 becomes 1 and 250 becomes 100.
        val count = request.count.coerceIn(1, MAX_COUNT)
        // Responses that fail to map are dropped, so fewer than count links can come back.
        return (1..count).mapNotNull {
            AdminMapper.toRegistration(mapper, service.createInviteToken(body), domain)
        }
    }

    override suspend fun updateLink(invite: Language): Language {
        // The revoke call needs only the code. If the response cannot be
        // mapped, the invite is marked revoked locally.
        return AdminMapper.toRegistration(
            mapper,
            service.revokeInvite(PleromaInviteToken(invite.code)),
            domain,
        ) ?: invite.copy(revoked = true)
    }

    override suspend fun listLinks(url: String?): AnnouncementPage<Language> {
        val invites = service.getInvites().invites.orEmpty()
        val links = invites.mapNotNull { AdminMapper.toRegistration(mapper, it, domain) }
            .sortedByDescending { it.id.toLongOrNull() ?: 0L }
        return AnnouncementPage(items = links, totalCount = links.size)
    }

    override suspend fun sendInvite(email: String, name: String?) {
        service.sendEmailInvite(
            PleromaEmailInvite(
                email = email.trim(),
                name = name?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }

    private companion object {
        const val MAX_COUNT = 100
    }
}
