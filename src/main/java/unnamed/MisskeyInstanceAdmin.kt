/*
 * Adapts a server's admin API to a federation-admin interface. Remote servers are listed and
 * inspected through paged "federation/instances" calls, and per-server settings are changed
 * through "admin/federation/update-instance". Server-wide host lists (blocked, silenced,
 * media-silenced and federation hosts) are kept in the metadata behind MetaStore. Every host-list
 * change runs inside meta.updateMeta, which hands over the current metadata and a HostPolicyMap to
 * fill, and an entry is written only for a list whose membership actually changes. Offered
 * actions, filters and lists depend on ServerCapabilities checks. When the metadata can't be read
 * for lack of permission, restriction states are rebuilt from the instance listing instead.
 */
package unnamed

import java.util.Locale
import unnamed.FederationActionType as InstanceAction
import unnamed.Severity as ModerationAction

internal class MisskeyInstanceAdmin(
    private val calls: MisskeyAdminCalls,
    private val meta: MetaStore,
    private val mapping: AbuseReportMapper,
    private val capabilities: ServerCapabilities
) : MisskeyFederationAdmin {
    companion object {
        /**
         * Page size for listInstances; a page that comes back full is taken to mean another may
         * follow.
         */
        const val PAGE = 30
        /**
         * fetchAll reads at most KNOWN_PAGES pages of MAX_PAGE rows, so at most 1000 rows per
         * filter.
         */
        const val KNOWN_PAGES = 10
        const val MAX_PAGE = 100

        const val BLOCKED = "blockedHosts"
        const val SILENCED = "silencedHosts"
        const val MEDIA_SILENCED = "mediaSilencedHosts"
        const val FEDERATION_HOSTS = "federationHosts"

        const val NOT_FOUND = 404

        /**
         * Makes the domain's membership in the list under key match present, comparing
         * case-insensitively, and records a rebuilt list in edits only when membership changes; a
         * null list counts as empty. Example: raw ["a.example"], domain "A.EXAMPLE": with present
         * true it is already there, so no edit; with present false an empty list is recorded.
         * Removal drops every case variant.
         */
        @JvmStatic
        fun updateHostList(
            edits: HostPolicyMap,
            key: String,
            raw: List<String>?,
            domain: String,
            present: Boolean
        ) {
            val hosts = raw.orEmpty()
            val had = hosts.any { it.equals(domain, ignoreCase = true) }
            when {
                // The domain is appended with the caller's casing, as the list's other entries are
                // kept.
                present && !had -> edits.put(key, MetaStore.buildStringArray(ArrayList(hosts + domain)))
                !present && had ->
                    edits.put(key, MetaStore.buildStringArray(ArrayList(hosts.filterNot { it.equals(domain, ignoreCase = true) })))
            }
        }

        fun extractHostsOrDefault(
            key: String,
            default: List<String>?,
            metaValues: Map<String, Any?>
        ): List<String>? {
            // A key the staged edits don't hold, or hold as something other than a JsonList, keeps
            // the default, normally the metadata's current list; each element is read through
            // stringValue.
            val value = metaValues[key] as? JsonList ?: return default
            return value.elements.map { it.stringValue }
        }
    }

    override val requiredPermissions: Set<CommentVisibility>
        get() = setOf(CommentVisibility.EDIT)

    /**
     * SUSPEND is always offered; SILENCE and NONE only when the server keeps silenced or
     * media-silenced host lists. NONE is the media-only level, as buildPolicyUpdate treats it.
     */
    override val moderationActions: List<ModerationAction>
        get() = listOfNotNull(
            ModerationAction.SUSPEND,
            if (supportsSilencedHosts()) {
                ModerationAction.SILENCE
            } else {
                null
            },
            if (capabilities.supports(Capability.ADMIN_MISSKEY_MEDIA_SILENCED_HOSTS)) {
                ModerationAction.NONE
            } else {
                null
            }
        )

    override val sortOptions: Set<InstanceSort>
        get() =
            setOf(
                InstanceSort.NEWEST,
                InstanceSort.MOST_USERS,
                InstanceSort.MOST_POSTS,
                InstanceSort.RECENTLY_SEEN
            )

    /**
     * Only SILENCE and NONE can carry the sensitive-media flag, and only with media-silenced list
     * support; SUSPEND never takes flags.
     */
    override fun getAllowedMediaFlags(action: ModerationAction): Set<MediaFlag> = when (action) {
        ModerationAction.SILENCE, ModerationAction.NONE -> when {
            capabilities.supports(Capability.ADMIN_MISSKEY_MEDIA_SILENCED_HOSTS) ->
                setOf(MediaFlag.MARK_MEDIA_SENSITIVE)
            else -> emptySet()
        }
        ModerationAction.SUSPEND -> emptySet()
    }

    override val instanceFilters: Set<AdminFilter>
        get() = buildSet {
            add(AdminFilter.ALL)
            add(AdminFilter.BLOCKED)
            // The silenced filter is offered only where silenced host lists exist.
            if (supportsSilencedHosts()) {
                add(AdminFilter.SILENCED)
            }
            add(AdminFilter.SUSPENDED)
            add(AdminFilter.NOT_RESPONDING)
            add(AdminFilter.FEDERATING)
        }

    override val isFederationEnabled: Boolean
        get() = true

    fun supportsSilencedHosts(): Boolean =
        capabilities.supports(Capability.ADMIN_MISSKEY_SILENCED_HOSTS)

    override fun supportsFederationHosts(): Boolean =
        capabilities.supports(Capability.ADMIN_MISSKEY_FEDERATION_HOSTS)

    override fun supportsInstanceNotes(): Boolean =
        capabilities.supports(Capability.ADMIN_MISSKEY_INSTANCE_NOTES)

    /**
     * Stages removal of the domain from the blocked list and, where supported, the silenced and
     * media-silenced lists. Lists that don't contain it get no edit, so the result may be empty.
     */
    fun buildUnsetPolicy(
        meta: InstanceMetadata,
        domain: String
    ): HostPolicyMap = HostPolicyMap().also { edits ->
        updateHostList(edits, BLOCKED, meta.blockedHosts, domain, present = false)
        if (supportsSilencedHosts()) {
            updateHostList(edits, SILENCED, meta.silencedHosts, domain, present = false)
        }
        if (capabilities.supports(Capability.ADMIN_MISSKEY_MEDIA_SILENCED_HOSTS)) {
            updateHostList(
                edits,
                MEDIA_SILENCED,
                meta.mediaSilencedHosts,
                domain,
                present = false
            )
        }
    }.build()

    /**
     * Puts the [staged] edits into [edits] and returns [meta] with the three host lists they
     * stage (the rest as [meta] has them), so that edits built after them start from the staged
     * lists.
     */
    private fun applyStaged(staged: HostPolicyMap, meta: InstanceMetadata, edits: HostPolicyMap): InstanceMetadata {
        edits.putAll(staged)
        return InstanceMetadata.withHostLists(
            meta,
            extractHostsOrDefault(BLOCKED, meta.blockedHosts, staged),
            extractHostsOrDefault(SILENCED, meta.silencedHosts, staged),
            extractHostsOrDefault(MEDIA_SILENCED, meta.mediaSilencedHosts, staged)
        )
    }

    /**
     * The cursor is the row offset as text; null or non-numeric cursors start at 0.
     */
    override suspend fun listInstances(query: InstanceQuery, cursor: String?): AnnouncementPage {
        val offset = cursor?.toIntOrNull() ?: 0
        val filter = when (query.filter) {
            AdminFilter.ALL -> null
            AdminFilter.BLOCKED -> "blocked"
            AdminFilter.SILENCED -> "silenced"
            AdminFilter.SUSPENDED -> "suspended"
            AdminFilter.NOT_RESPONDING -> "notResponding"
            AdminFilter.FEDERATING -> "federating"
        }
        // Blank search text becomes null; otherwise the text is trimmed and normalized like a
        // domain.
        val needle = query.text?.trim()?.takeIf { it.isNotEmpty() }?.let(MetaStore::normalizeDomain)
        // The sort field names depend on whether the server has the roles capability.
        val hasRoles = capabilities.supports(Capability.ADMIN_MISSKEY_ROLES)
        val sort = when (query.sort) {
            InstanceSort.NEWEST -> if (hasRoles) {
                "+firstRetrievedAt"
            } else {
                "+caughtAt"
            }
            InstanceSort.MOST_USERS -> "+users"
            InstanceSort.MOST_POSTS -> "+notes"
            InstanceSort.RECENTLY_SEEN -> if (hasRoles) {
                "+latestRequestReceivedAt"
            } else {
                "+lastCommunicatedAt"
            }
            // No server-side sort by name exists, so this sort is refused before any request is
            // sent.
            InstanceSort.ALPHABETICAL -> unsupported(
                message = "The server's admin API doesn't sort servers by name"
            )
        }
        // listOfNotNull only drops a null pair, so "host" is always sent, possibly with a null
        // value; only the filter flag is left out, and only for ALL.
        val params: List<Pair<String, Any?>> = listOfNotNull(
            "host" to needle,
            filter?.let { it to true },
            "sort" to sort,
            "limit" to PAGE,
            "offset" to offset
        )
        val page = calls.callApi<List<InstanceInfo>>("federation/instances") {
            query(*params.toTypedArray())
        }
        val items = page.map(mapping::toInstance)
        // A short page ends paging; otherwise the next cursor is the new offset, e.g. offset 30
        // with 30 rows gives "60".
        val next = if (page.size < PAGE) null else (page.size + offset).toString()
        return AnnouncementPage(
            items,
            next
        )
    }

    override suspend fun getInstance(domain: String): InstanceDetails {
        val host = MetaStore.normalizeDomain(domain)
        // A null body means the server doesn't know the host, and it is reported as a 404
        // ApiException.
        val remote = calls.callApi<InstanceInfo?>("federation/show-instance") {
            query("host" to host)
        } ?: throw ApiException.create(
            "federation/show-instance",
            NOT_FOUND,
            "No such server: $host"
        )
        return mapping.toInstance(remote)
    }

    /**
     * Refused without note support. The result is read again through getInstance, so it reflects
     * the server's stored state.
     */
    override suspend fun setModerationNote(domain: InstanceDetails, note: String?): InstanceDetails {
        if (!supportsInstanceNotes()) {
            unsupported(message = "The server's admin API doesn't keep notes about servers")
        }
        val host = MetaStore.normalizeDomain(domain.domain)
        updateInstanceSettings("host" to host, "moderationNote" to note)
        return getInstance(domain.domain)
    }

    /**
     * Each handled action is either one update-instance setting or a dedicated endpoint call. Any
     * other action is refused, with its lower-cased name in the message. The instance is re-read
     * afterwards.
     */
    override suspend fun performAction(
        domain: InstanceDetails,
        action: InstanceAction
    ): InstanceDetails {
        val host = MetaStore.normalizeDomain(domain.domain)
        when (action) {
            InstanceAction.STOP_DELIVERY -> updateInstanceSettings("host" to host, "isSuspended" to true)
            InstanceAction.RESUME_DELIVERY -> updateInstanceSettings("host" to host, "isSuspended" to false)
            InstanceAction.REFRESH -> calls.request(
                "admin/federation/refresh-remote-instance-metadata",
                "host" to host
            )
            InstanceAction.PURGE_MEDIA -> calls.request("admin/federation/delete-all-files", "host" to host)
            InstanceAction.MARK_SENSITIVE -> updateInstanceSettings("host" to host, "isNSFW" to true)
            InstanceAction.UNMARK_SENSITIVE -> updateInstanceSettings("host" to host, "isNSFW" to false)
            InstanceAction.REJECT_REPORTS -> updateInstanceSettings("host" to host, "rejectReports" to true)
            InstanceAction.ACCEPT_REPORTS -> updateInstanceSettings("host" to host, "rejectReports" to false)
            InstanceAction.REJECT_QUOTES -> updateInstanceSettings("host" to host, "rejectQuotes" to true)
            InstanceAction.ACCEPT_QUOTES -> updateInstanceSettings("host" to host, "rejectQuotes" to false)
            else -> {
                val name = action.name.lowercase(Locale.ROOT)
                unsupported(
                    message = "The server's admin API doesn't $name servers"
                )
            }
        }
        return getInstance(domain.domain)
    }

    override suspend fun listFederatedHosts(): List<InstanceEntry> {
        if (!supportsFederationHosts()) {
            unsupported(
                message = "The server's admin API doesn't allow servers"
            )
        }
        // A missing federation host list gives an empty result.
        return meta.getMeta().federationHosts.orEmpty().map { InstanceEntry(domain = it) }
    }

    /**
     * The normalized host is appended only when no case-insensitive match exists. The returned
     * entry carries the normalized domain either way.
     */
    override suspend fun addFederatedHost(domain: InstanceEntry): InstanceEntry {
        if (!supportsFederationHosts()) {
            unsupported(
                message = "The server's admin API doesn't allow servers"
            )
        }
        val host = MetaStore.normalizeDomain(domain.domain)
        meta.updateMeta { meta, edits ->
            val hosts = meta.federationHosts.orEmpty()
            if (!hosts.any { it.equals(host, ignoreCase = true) }) {
                edits.put(FEDERATION_HOSTS, MetaStore.buildStringArray(ArrayList(hosts + host)))
            }
        }
        return domain.copy(domain = host)
    }

    /**
     * Every case-insensitive match is dropped; when the host isn't listed, no edit is written.
     */
    override suspend fun removeFederatedHost(domain: InstanceEntry) {
        if (!supportsFederationHosts()) {
            unsupported(
                message = "The server's admin API doesn't allow servers"
            )
        }
        val host = MetaStore.normalizeDomain(domain.domain)
        meta.updateMeta { meta, edits ->
            val hosts = meta.federationHosts.orEmpty()
            if (hosts.any { it.equals(host, ignoreCase = true) }) {
                edits.put(
                    FEDERATION_HOSTS,
                    MetaStore.buildStringArray(ArrayList(hosts.filterNot { it.equals(host, ignoreCase = true) }))
                )
            }
        }
    }

    // Pages through the federation list with the given flag set, up to KNOWN_PAGES pages
    suspend fun fetchAll(filter: String): List<InstanceInfo> {
        // Offsets step by MAX_PAGE and a short page stops the loop, e.g. 250 rows are read as
        // pages of 100, 100 and 50. Rows past the tenth page are not read.
        val rows = mutableListOf<InstanceInfo>()
        for (i in 0..<KNOWN_PAGES) {
            val page = calls.callApi<List<InstanceInfo>>("federation/instances") {
                query(filter to true, "limit" to MAX_PAGE, "offset" to i * MAX_PAGE)
            }
            rows.addAll(page)
            if (page.size < MAX_PAGE) {
                break
            }
        }
        return rows
    }

    /**
     * Rebuilds restriction states from the instance listing when the metadata can't be read.
     * Blocked hosts become SUSPEND, and silenced hosts not already blocked become SILENCE,
     * carrying the sensitive flag when the instance reports media silencing. Hosts that are only
     * media-silenced don't appear here.
     */
    suspend fun fetchBlockedAndSilenced(): List<InstanceBlock> {
        val blocks = fetchAll("blocked")
        val silences = if (!supportsSilencedHosts()) {
            emptyList()
        } else {
            fetchAll("silenced")
        }
        val result = ArrayList<InstanceBlock>()
        // Blocked hosts are matched by exact host string when silenced rows are filtered.
        val blocked = blocks.map { it.host }.toSet()
        blocks.mapTo(result) { instance ->
            InstanceBlock(
                domain = instance.host!!,
                severity = ModerationAction.SUSPEND
            )
        }
        (silences.filterNot { it.host in blocked }).mapTo(result) { instance ->
            InstanceBlock(
                domain = instance.host!!,
                severity = ModerationAction.SILENCE,
                restrictions = if (instance.isMediaSilenced == true) {
                    setOf(
                        MediaFlag.MARK_MEDIA_SENSITIVE
                    )
                } else {
                    emptySet()
                }
            )
        }
        return result
    }

    /**
     * Normalizes the domain, rejects an empty one and writes the edits from buildPolicyUpdate in
     * one metadata update. For NONE, the returned restrictions also include the allowed media
     * flags, since that level always media-silences the host.
     */
    override suspend fun applyRestriction(
        restriction: InstanceBlock
    ): InstanceBlock {
        val domain = MetaStore.normalizeDomain(restriction.domain)
        require(domain.isNotEmpty()) { "No domain to restrict" }
        meta.updateMeta { meta, edits ->
            buildPolicyUpdate(
                meta = meta,
                domain = domain,
                action = restriction.severity!!,
                flags = restriction.restrictions
            ).let(edits::putAll)
        }
        return restriction.copy(
            domain = domain,
            restrictions = if (restriction.severity == ModerationAction.NONE) {
                restriction.restrictions + getAllowedMediaFlags(restriction.severity!!)
            } else {
                restriction.restrictions
            }
        )
    }

    /**
     * Computes the edits that put the domain in exactly the lists matching action. Example:
     * SUSPEND adds it to the blocked list and drops it from the silenced and media-silenced lists.
     * SILENCE with the sensitive flag puts it in the silenced and media-silenced lists and drops
     * it from the blocked list.
     */
    fun buildPolicyUpdate(
        meta: InstanceMetadata,
        domain: String,
        action: ModerationAction,
        flags: Set<MediaFlag>
    ): HostPolicyMap {
        // The && binds tighter than ||, so NONE alone is enough, while SILENCE needs the sensitive
        // flag.
        val wantSilenceMedia =
            action == ModerationAction.NONE ||
                action == ModerationAction.SILENCE && MediaFlag.MARK_MEDIA_SENSITIVE in flags
        // Both checks run before any edit is built, so a refused action leaves the metadata
        // untouched.
        if (action == ModerationAction.SILENCE && !supportsSilencedHosts()) {
            unsupported("The server's admin API doesn't silence servers")
        }
        if (wantSilenceMedia && !capabilities.supports(Capability.ADMIN_MISSKEY_MEDIA_SILENCED_HOSTS)) {
            unsupported("The server's admin API doesn't silence the media of servers")
        }
        return HostPolicyMap().also { edits ->
            updateHostList(edits, BLOCKED, meta.blockedHosts, domain, action == ModerationAction.SUSPEND)
            // Lists the server doesn't support are left untouched.
            if (supportsSilencedHosts()) {
                updateHostList(edits, SILENCED, meta.silencedHosts, domain, action == ModerationAction.SILENCE)
            }
            if (capabilities.supports(Capability.ADMIN_MISSKEY_MEDIA_SILENCED_HOSTS)) {
                updateHostList(edits, MEDIA_SILENCED, meta.mediaSilencedHosts, domain, wantSilenceMedia)
            }
        }.build()
    }

    /**
     * Moves a restriction to another domain within one metadata update. Removal of the old domain
     * is staged first, and the new domain's edits are then built from the staged lists. Example:
     * moving a SUSPEND from a to b gives a blocked list without a and with b.
     */
    override suspend fun changeInstanceHost(
        restriction: InstanceBlock,
        replacement: InstanceBlock
    ): InstanceBlock {
        val old = MetaStore.normalizeDomain(restriction.domain)
        val domain = MetaStore.normalizeDomain(replacement.domain)
        meta.updateMeta { meta, edits ->
            val staged = applyStaged(buildUnsetPolicy(meta, old), meta, edits)
            // The allowed flags are added, so a SILENCE replacement on a server with
            // media-silenced lists is always media-silenced as well.
            val silencedFlags = replacement.restrictions +
                getAllowedMediaFlags(replacement.severity!!)
            buildPolicyUpdate(staged, domain, replacement.severity!!, silencedFlags)
                .let(edits::putAll)
        }
        return replacement.copy(
            domain = domain,
            restrictions = replacement.restrictions + getAllowedMediaFlags(replacement.severity!!)
        )
    }

    /**
     * Only the staged edits matter here; the metadata returned by applyStaged is not used.
     */
    override suspend fun removeInstance(restriction: InstanceBlock) {
        val domain = MetaStore.normalizeDomain(restriction.domain)
        meta.updateMeta { meta, edits ->
            applyStaged(buildUnsetPolicy(meta, domain), meta, edits)
        }
    }

    /**
     * A readable metadata means success. A permission denial reports ADMINS_ONLY instead of
     * failing, and any other ApiException is rethrown.
     */
    override suspend fun testMetaConnection(): ContinuationResult =
        try {
            meta.getMeta()
            ContinuationResult(true, null, true)
        } catch (e: ApiException) {
            if (e.isPermissionDenied) {
                ContinuationResult(false, ConfigSourceState.ADMINS_ONLY, true)
            } else {
                throw e
            }
        }

    /**
     * Each toggle offers the opposite of the current state, with an unknown (null) state treated
     * as off. Optional toggles appear only with their capability.
     */
    override fun getAvailableModerationActions(
        domain: InstanceDetails
    ): List<InstanceAction> = buildList {
        add(
            if (domain.isSuspended == true) {
                InstanceAction.RESUME_DELIVERY
            } else {
                InstanceAction.STOP_DELIVERY
            }
        )
        add(InstanceAction.REFRESH)
        add(InstanceAction.PURGE_MEDIA)
        if (capabilities.supports(Capability.ADMIN_MISSKEY_SENSITIVE_INSTANCES)) {
            add(
                if (domain.isNSFW == true) {
                    InstanceAction.UNMARK_SENSITIVE
                } else {
                    InstanceAction.MARK_SENSITIVE
                }
            )
        }
        if (capabilities.supports(Capability.ADMIN_MISSKEY_INSTANCE_REPORTS)) {
            add(
                if (domain.rejectReports == true) {
                    InstanceAction.ACCEPT_REPORTS
                } else {
                    InstanceAction.REJECT_REPORTS
                }
            )
        }
        if (capabilities.supports(Capability.ADMIN_MISSKEY_INSTANCE_QUOTES)) {
            add(
                if (domain.rejectQuotes == true) {
                    InstanceAction.ACCEPT_QUOTES
                } else {
                    InstanceAction.REJECT_QUOTES
                }
            )
        }
    }

    /**
     * Each listed host appears once, at its strongest level: blocked gives SUSPEND; silenced but
     * not blocked gives SILENCE, with the sensitive flag when also media-silenced; media-silenced
     * only gives NONE with the flag. Example: blocked [a], silenced [a, b], media-silenced [b, c]
     * gives a SUSPEND, b SILENCE with the flag, and c NONE with the flag. Hosts here are compared
     * by exact string.
     */
    override suspend fun getFederationStates(): List<InstanceBlock> {
        val meta = try {
            meta.getMeta()
        } catch (e: ApiException) {
            // Without permission to read the metadata, the states come from the instance listing
            // instead.
            if (e.isPermissionDenied) {
                return fetchBlockedAndSilenced()
            } else {
                throw e
            }
        }
        val blocked = meta.blockedHosts.orEmpty()
        val silenced = meta.silencedHosts.orEmpty()
        val mediaSilenced = meta.mediaSilencedHosts.orEmpty().toSet()
        val result = ArrayList<InstanceBlock>()
        blocked.distinct().mapTo(result) { domain ->
            InstanceBlock(
                domain = domain,
                severity = ModerationAction.SUSPEND
            )
        }
        (silenced.distinct() - blocked.toSet()).mapTo(result) { domain ->
            InstanceBlock(
                domain = domain,
                severity = ModerationAction.SILENCE,
                restrictions = if (domain in mediaSilenced) {
                    setOf(
                        MediaFlag.MARK_MEDIA_SENSITIVE
                    )
                } else {
                    emptySet()
                }
            )
        }
        (meta.mediaSilencedHosts.orEmpty().distinct() - blocked.toSet() - silenced.toSet()).mapTo(result) { domain ->
            InstanceBlock(
                domain = domain,
                severity = ModerationAction.NONE,
                restrictions = setOf(
                    MediaFlag.MARK_MEDIA_SENSITIVE
                )
            )
        }
        return result
    }

    /**
     * Sends the target host plus one setting. When the suspension state must be kept, the instance
     * is first read through getInstance (one extra request), and an unknown state is sent as
     * false.
     */
    suspend fun updateInstanceSettings(
        target: Pair<String, String>,
        update: Pair<String, Any?>
    ) {
        // Without instance-note support, the current suspension state is sent along with any other change
        val keepSuspension = update.first != "isSuspended" && !supportsInstanceNotes()
        val suspension = if (keepSuspension) {
            val details = getInstance(target.second)
            "isSuspended" to (details.isSuspended ?: false)
        } else {
            null
        }
        // The suspension pair is dropped when not needed, leaving just the host and the update.
        val params: List<Pair<String, Any?>> = listOfNotNull(target, update, suspension)
        calls.request("admin/federation/update-instance", *params.toTypedArray())
    }
}
