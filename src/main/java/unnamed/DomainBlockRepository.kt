/*
 * Turns domain block and domain allow entries into JSON request bodies, sends them through
 * AdminReportApi, and maps the responses back to CertificateEntry or DomainAllow. createBlock and
 * updateBlock share buildBlockParams, and only createBlock adds the domain. Update and removal
 * need an id: it comes from the entry itself or from a case-insensitive, trimmed domain match
 * against the fetched list, and a missing match throws AllPagesFetcher.missingIdException.
 * getInstanceStats combines the most specific matching block with the measure values from
 * fetchMeasures.
 */
package unnamed

import java.util.Date
import com.google.gson.JsonObject
import retrofit2.HttpException

class DomainBlockRepository(
    val api: AdminReportApi
) : InstanceRestrictionsApi {
    override val instances = false
    override val severities = listOf(Severity.SUSPEND, Severity.SILENCE, Severity.NONE)
    override val fields = setOf(
        ComposeAnnotationType.PUBLIC_COMMENT,
        ComposeAnnotationType.PRIVATE_COMMENT,
        ComposeAnnotationType.OBFUSCATE,
        ComposeAnnotationType.EDIT
    )
    override val allows = true
    override val instanceDetails = true

    /**
     * Suspension always forces both media and report rejection, while silence and noop add no
     * implied rejections.
     */
    override fun getRejectedTypesFor(severity: Severity): Set<RestrictionOption> = when (severity) {
        Severity.SUSPEND -> setOf(RestrictionOption.REJECT_MEDIA, RestrictionOption.REJECT_REPORTS)
        Severity.SILENCE,
        Severity.NONE -> emptySet()
    }

    /**
     * Builds the body shared by create and update, without a domain property. Comments are
     * trimmed, and a null comment is sent as an empty string rather than omitted.
     */
    fun buildBlockParams(block: CertificateEntry): JsonObject = JsonObject().apply {
        // The block's own reject types are merged in. For example, SUSPEND with empty rejectTypes
        // still sends reject_media=true and reject_reports=true, while SILENCE sends only what the
        // block itself selects.
        val union = getRejectedTypesFor(block.severity).union(block.rejectTypes)
        addProperty(
            "severity", when (block.severity) {
                Severity.SUSPEND -> "suspend"
                Severity.SILENCE -> "silence"
                Severity.NONE -> "noop"
            }
        )
        addProperty("reject_media", union.contains(RestrictionOption.REJECT_MEDIA))
        addProperty("reject_reports", union.contains(RestrictionOption.REJECT_REPORTS))
        addProperty("public_comment", block.publicComment?.trim() ?: "")
        addProperty("private_comment", block.privateComment?.trim() ?: "")
        addProperty("obfuscate", block.obfuscate)
    }

    /**
     * Only creation sends the domain, trimmed, so surrounding spaces never reach the server.
     */
    override suspend fun createBlock(block: CertificateEntry): CertificateEntry {
        val body = buildBlockParams(block).apply {
            addProperty("domain", block.domain.trim())
        }
        val created = api.postBlock(body)
        return ApiMapper.toDomainBlock(created)
    }

    /**
     * The id comes from oldDomain and the body from newDomain. The body has no domain property, so
     * a changed domain in newDomain is not sent.
     */
    override suspend fun updateBlock(oldDomain: CertificateEntry, newDomain: CertificateEntry): CertificateEntry {
        val id = resolveBlockId(oldDomain)
        val updated = api.updateBlock(id, buildBlockParams(newDomain))
        return ApiMapper.toDomainBlock(updated)
    }

    override suspend fun removeBlock(block: CertificateEntry) {
        val id = resolveBlockId(block)
        api.deleteBlock(id)
    }

    /**
     * A present id returns at once, with no request. Otherwise the fetched list is searched: "
     * Example.com " matches an entry "example.com", and no match throws.
     */
    suspend fun resolveBlockId(block: CertificateEntry): String {
        block.id?.let { return it }
        val found = fetchInstances().firstOrNull {
            it.domain.equals(block.domain.trim(), ignoreCase = true)
        }
        return found?.id ?: throw AllPagesFetcher.missingIdException()
    }

    /**
     * Allows returned by AllPagesFetcher.fetchAll are converted with both middle fields set to
     * null.
     */
    override suspend fun fetchDomains(): List<DomainAllow> = AllPagesFetcher.fetchAll(PAGE, DomainAllowsPage, DomainAllowsCoroutine(this)).map {
        DomainAllow(it.id, it.domain, null, null, it.createdAt)
    }

    override suspend fun createAllow(domain: DomainAllow): DomainAllow {
        val body = JsonObject().apply {
            addProperty("domain", domain.domain.trim())
        }
        val created = api.postAllow(body)
        return DomainAllow(created.id, created.domain, null, null, created.createdAt)
    }

    /**
     * Uses the same fallback as resolveBlockId, but matches against the allow list from
     * fetchDomains.
     */
    override suspend fun removeDomain(domain: DomainAllow) {
        val id = domain.id ?: fetchDomains().firstOrNull {
            it.domain.equals(domain.domain.trim(), true)
        }?.id ?: throw AllPagesFetcher.missingIdException()
        api.removeAllow(id)
    }

    override suspend fun getInstanceStats(it: String): FederationTarget {
        // Spaces, then leading and trailing slashes, are stripped and the result lowercased: "
        // Sub.Example.com/ " becomes "sub.example.com".
        val lowerCase = it.trim().trim('/').lowercase()
        // The most specific block covering the domain itself or one of its parent domains
        val entries = fetchInstances().filter {
            // The leading dot in the suffix test stops "badexample.com" from matching a block on
            // "example.com".
            val domain = it.domain.lowercase()
            (lowerCase == domain || lowerCase.endsWith(".$domain"))
        }
        // For "a.b.example.com" with blocks on "example.com" and "b.example.com", the longer
        // "b.example.com" wins. With no match, entry is null and both flags below are false.
        val entry = entries.maxByOrNull { it.domain.length }

        // A 403 yields empty stats instead of failing
        val measures = try {
            fetchMeasures(lowerCase)
        } catch (exception: HttpException) {
            // Other HTTP errors still propagate. After a 403, every count field is null.
            if (exception.code() != 403) throw exception
            emptyMap()
        }

        return FederationTarget(
            domain = lowerCase,
            accounts = measures[INSTANCE_ACCOUNTS],
            statuses = measures[INSTANCE_STATUSES],
            following = measures[INSTANCE_FOLLOWS],
            followers = measures[INSTANCE_FOLLOWERS],
            reports = measures[INSTANCE_REPORTS],
            mediaAttachments = measures[INSTANCE_MEDIA],
            isSuspended = entry?.severity == Severity.SUSPEND,
            isSilenced = entry?.severity == Severity.SILENCE
        )
    }

    /**
     * Sends all measure keys with start_at and end_at both set to the current formatted date, plus
     * one object per key carrying the domain.
     */
    suspend fun fetchMeasures(domain: String): Map<String, Long> {
        val current = ApiMapper.formatDate(Date())
        val requestBody = JsonObject().apply {
            add("keys", INSTANCE_MEASURES.toJsonArray())
            addProperty("start_at", current)
            addProperty("end_at", current)
            INSTANCE_MEASURES.forEach { measure ->
                add(
                    measure,
                    JsonObject().apply {
                        addProperty("domain", domain)
                    }
                )
            }
        }
        // Each returned item is keyed by its own domain property. Items whose value is null or not
        // parseable as a Long are dropped, so lookups may return null.
        return api.getMeasures(requestBody).mapNotNull {
            it.value?.toLongOrNull()?.let { it1 -> it.domain to it1 }
        }.toMap()
    }

    /**
     * resolveBlockId and getInstanceStats each call this, so each of their calls issues fresh list
     * requests.
     */
    override suspend fun fetchInstances(): List<CertificateEntry> {
        return AllPagesFetcher.fetchAll(PAGE, NoteIdProperty.INSTANCE, MastodonRestrictionsCoroutine(this)).map(ApiMapper::toDomainBlock)
    }

    companion object {
        private const val INSTANCE_ACCOUNTS = "instance_accounts"
        private const val INSTANCE_STATUSES = "instance_statuses"
        private const val INSTANCE_FOLLOWS = "instance_follows"
        private const val INSTANCE_FOLLOWERS = "instance_followers"
        private const val INSTANCE_REPORTS = "instance_reports"
        private const val INSTANCE_MEDIA = "instance_media_attachments"

        /**
         * These keys are sent both as the "keys" array and as per-key property names in the
         * measures request.
         */
        private val INSTANCE_MEASURES = listOf(
            INSTANCE_ACCOUNTS,
            INSTANCE_STATUSES,
            INSTANCE_FOLLOWS,
            INSTANCE_FOLLOWERS,
            INSTANCE_REPORTS,
            INSTANCE_MEDIA
        )
        /**
         * Passed as the first argument to both AllPagesFetcher.fetchAll calls.
         */
        private const val PAGE = 500
    }
}
