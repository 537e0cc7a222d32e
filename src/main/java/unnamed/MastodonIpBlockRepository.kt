/*
 * Carries out admin actions on IP blocks, canonical email blocks and email domain blocks through a
 * Mastodon admin API, mapping responses with ApiMapper. The supported feature set is fixed at
 * construction from the server's capabilities. Listing methods page through AllPagesFetcher at 200
 * entries per page. IP block updates are checked by reading the block back when the server does
 * not report update errors.
 */
package unnamed

import java.util.Date
import kotlin.math.roundToLong
import com.google.gson.JsonObject

class MastodonIpBlockRepository(
    private val api: AdminReportApi,
    private val capabilities: ServerCapabilities,
) : UnsupportedAdminActions {

    private val features: Set<FeatureFlag>

    init {
        // EMAIL_DOMAIN_APPROVAL is the only feature that depends on a capability. The other four
        // are always present.
        features = buildSet {
            add(FeatureFlag.EMAIL_DOMAINS)
            if (capabilities.supports(Capability.ADMIN_MASTODON_EMAIL_DOMAIN_APPROVAL)) {
                add(FeatureFlag.EMAIL_DOMAIN_APPROVAL)
            }
            add(FeatureFlag.IPS)
            add(FeatureFlag.IP_EDIT)
            add(FeatureFlag.CANONICAL_EMAILS)
        }
    }

    override fun getSupportedActions(): Set<FeatureFlag> = features

    override suspend fun blockIpAddressesViaApi(bm: IpBlock) {
        // The method deletes the IP block with this id. A null id throws before any request is
        // made.
        val id = bm.id ?: throw AllPagesFetcher.missingIdException()
        api.deleteIpBlock(id)
    }

    override suspend fun blockIpAddress(bm: IpBlock): IpBlock {
        val p = buildIpBlockParams(bm)
        // When there is no expiry date, expires_in is left out of the create request.
        val ttl = toExpiresInSeconds(bm.expiresAt)
        if (ttl != null) p.addProperty("expires_in", ttl)
        val r = api.createIpBlock(p)
        return ApiMapper.toRegistrationSettings(r)
    }

    override suspend fun changeIpBlock(bm: IpBlock): IpBlock? {
        val id = bm.id ?: throw AllPagesFetcher.missingIdException()
        // An address that parseCidr rejects fails with 422 before any request. The parsed network
        // is kept to compare with the stored block later.
        val invalid = IpNetwork.Companion.parseCidr(bm.ip)
            ?: throw httpException(422, INVALID_IP)
        val p = buildIpBlockParams(bm)
        val ttl = toExpiresInSeconds(bm.expiresAt)
        // On update, a missing expiry is sent as an empty string rather than omitted.
        p.addProperty("expires_in", ttl?.toString() ?: "")
        val updated = api.updateIpBlock(id, p)
        if (capabilities.supports(Capability.ADMIN_MASTODON_IP_BLOCK_UPDATE_ERRORS)) {
            return ApiMapper.toRegistrationSettings(updated)
        }
        // Without update errors from the server, a block that didn't take the new values means the IP is taken.
        val refreshed = api.ipBlock(id)
        // The new values count as applied only if the parsed network, the severity string and the
        // trimmed comment all match, with a null comment treated as empty. Any mismatch is
        // reported as 422 with IP_TAKEN.
        if (IpNetwork.Companion.parseCidr(refreshed.ip) == invalid &&
            refreshed.severity == ApiMapper.toRegistrationString(bm.severity) &&
            (refreshed.comment ?: "") == (bm.comment?.trim() ?: "")) {
            return ApiMapper.toRegistrationSettings(refreshed)
        }
        throw httpException(422, IP_TAKEN)
    }

    override suspend fun blockIpAddresses(): List<IpBlock> {
        val out = mutableListOf<IpBlock>()
        // Pages of PAGE entries are fetched, with each entry's id used as the cursor for the next
        // page.
        AllPagesFetcher.fetchAll(
            PAGE,
            { it.id },
            { api.getIpBlocks(it, PAGE) },
        ).mapTo(out) { ApiMapper.toRegistrationSettings(it) }
        return out
    }

    override suspend fun blockEmailAddress(email: String): CanonicalEmailBlock {
        val p = JsonObject()
        p.addProperty("email", email.trim())
        val b = api.createCanonicalEmailBlock(p)
        return CanonicalEmailBlock(b.id, b.canonicalEmailHash)
    }

    override suspend fun blockEmailAddresses(): List<CanonicalEmailBlock> {
        val out = mutableListOf<CanonicalEmailBlock>()
        AllPagesFetcher.fetchAll(
            PAGE,
            { it.id },
            { api.getCanonicalEmailBlocks(it, PAGE) },
        ).mapTo(out) { CanonicalEmailBlock(it.id, it.canonicalEmailHash) }
        return out
    }

    override suspend fun blockEmailAddressByName(email: String): List<CanonicalEmailBlock> {
        val p = JsonObject()
        p.addProperty("email", email.trim())
        return api.findCanonicalEmailBlocks(p).mapTo(mutableListOf()) {
            CanonicalEmailBlock(it.id, it.canonicalEmailHash)
        }
    }

    override suspend fun blockEmailAddressesViaApi(nx: CanonicalEmailBlock) {
        api.deleteCanonicalEmailBlock(nx.blockId)
    }

    override suspend fun blockEmailDomain(domain: DomainBlock2): DomainBlock2? {
        val p = JsonObject()
        p.addProperty("domain", domain.domain.trim())
        if (domain.allowWithApproval) {
            // No request is sent here.
            if (FeatureFlag.EMAIL_DOMAIN_APPROVAL !in features) {
                throw AdminApiException("The server's admin API doesn't hold sign-ups of email domains for approval", 0)
            }
            // This flag is sent only when the domain asks for approval and the server supports it.
            p.addProperty("allow_with_approval", true)
        }
        val res = api.createEmailDomainBlock(p)
        return ApiMapper.toHashtag(res)
    }

    override suspend fun blockEmailDomains(domain: DomainBlock2) {
        val email2 = domain.domain.trim()
        // Without an id, all email domain blocks are fetched and matched against the trimmed name,
        // ignoring case, so " Mail.Test " finds "mail.test". When nothing matches,
        // missingIdException is thrown.
        val id = domain.id ?: blockEmailDomainsAll()
            .firstOrNull { it.domain.equals(email2, ignoreCase = true) }
                ?.id
            ?: throw AllPagesFetcher.missingIdException()
        api.deleteEmailDomainBlock(id)
    }

    override suspend fun blockEmailDomainsAll(): List<DomainBlock2> {
        val out = mutableListOf<DomainBlock2>()
        AllPagesFetcher.fetchAll(
            PAGE,
            { it.id },
            { api.getEmailDomainBlocks(it, PAGE) },
        ).mapTo(out) { ApiMapper.toHashtag(it) }
        return out
    }

    companion object {
        private const val PAGE = 200
        private const val INVALID_IP = "Validation failed: Ip can't be blank"
        private const val IP_TAKEN = "Validation failed: Ip has already been taken"

        /** The repository's API, as `FetchEmailDomainBlocks` reads it. */
        fun getApi(repository: MastodonIpBlockRepository): AdminReportApi = repository.api

        /**
         * Seconds from now until [expiresAt], at least 1, or `null` when there is no date.
         */
        fun toExpiresInSeconds(expiresAt: Date?): Long? {
            if (expiresAt == null) return null
            // For example, 2.6 seconds ahead rounds to 3. A date already past gives a negative
            // value, which is raised to 1.
            val secondsFromNow = (expiresAt.time - System.currentTimeMillis()) / 1000.0
            return secondsFromNow.roundToLong().coerceAtLeast(1L)
        }

        fun buildIpBlockParams(bm: IpBlock): JsonObject {
            val p = JsonObject()
            // Both create and update share these fields. The comment is always sent, as an empty
            // string when null, so an update with no comment clears it.
            p.addProperty("ip", bm.ip.trim())
            p.addProperty("severity", ApiMapper.toRegistrationString(bm.severity))
            p.addProperty("comment", bm.comment?.trim() ?: "")
            return p
        }
    }
}
