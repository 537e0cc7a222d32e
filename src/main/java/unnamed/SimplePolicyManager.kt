/*
 * Manages the domain restrictions that a Pleroma-style admin API keeps in its SimplePolicy
 * settings, and serves them through FederationAdmin. Reads go through loadState, which loads the
 * policy config and stores it in `last`. Writes go through modifyInstance or enableSimplePolicy.
 * Both hold the `writing` mutex, reload the state with its entries, build the config updates and
 * send them with pushPolicies, which clears the repository and config caches afterwards. The
 * known-server list is kept in `listed` so that later pages can reuse it, and it is dropped after
 * edits and purges. Capability checks made at construction decide which actions, fields and
 * quarantine option are offered.
 */
package unnamed

import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Capabilities are read only while the fields below are initialised, so the actions, fields and
 * quarantine option stay fixed for the life of the instance.
 */
class SimplePolicyManager(
    private val service: PleromaAdminApi,
    private val capabilities: ServerCapabilities,
    private val instance: FederationRepository,
    private val config: ConfigService,
) : FederationAdmin {

    /**
     * Holds the config from the most recent loadState call. It is null until the first load, and
     * while it is null getAvailableActions offers quarantine whenever the server supports it.
     */
    @Volatile
    private var last: DomainPolicyConfig? = null

    /**
     * Known servers fetched for the last page request made without a continuation. Continuation
     * pages reuse this list, and setting it to null makes the next first page fetch again.
     */
    @Volatile
    private var listed: List<InstanceDetails>? = null

    /** The server lists of the servers it knows (PleromaKnownInstancesCoroutine's reads). */
    internal val api: PleromaInstanceLists get() = PleromaInstanceLists(service)

    /** The same lists, read for the rejected servers. */
    internal val mastodonApi: PleromaInstanceLists get() = api

    /**
     * Policy keys handed to loadDomainPolicyConfig: reject first, then the option keys in map
     * order. Example: without background support, the 9 option keys drop to 8, so the list has 9
     * entries including reject.
     */
    private val actions: List<String> = buildList {
        add(REJECT)
        addAll(OPTION_ACTIONS.keys)
        if (!capabilities.supports(Capability.ADMIN_PLEROMA_REJECT_BACKGROUNDS)) {
            remove(BACKGROUND_REMOVAL)
        }
    }
    private val quarantine: Boolean = capabilities.supports(Capability.ADMIN_PLEROMA_QUARANTINE)
    /**
     * Serialises each load, edit and push sequence, so that two edits cannot both build their
     * updates from the same loaded state and overwrite each other.
     */
    private val writing = Mutex()

    override val severities: List<Severity> =
        listOf(Severity.SUSPEND, Severity.NONE)

    override val fields: Set<CommentVisibility> = buildSet {
        add(CommentVisibility.PUBLIC_COMMENT)
        add(CommentVisibility.EDIT)
        if (capabilities.supports(Capability.ADMIN_PLEROMA_OBFUSCATE_DOMAINS)) {
            add(CommentVisibility.OBFUSCATE)
        }
    }

    /**
     * Each call reloads the state without its entries, which also replaces `last`.
     */
    override suspend fun loadSettings(): ContinuationResult {
        val state = loadState()
        return ContinuationResult(state.editable, state.readOnlyReason, state.restrictionsApplied)
    }

    override suspend fun loadPolicyList(): List<InstanceBlock> {
        val state = loadState()
        return state.buildDomainBlocks()
    }

    override val supportsWildcards: Boolean = true

    /**
     * The input is normalised and then compared case-insensitively against the accept list only,
     * so " Example.COM. " matches "example.com".
     */
    override suspend fun findInstance(domain: String): InstanceEntry? = coroutineScope {
        val normalized = normalizeDomain(domain)
        listInstances().find { it.domain.equals(normalized, ignoreCase = true) }
    }

    /**
     * The block returned by modifyInstance is discarded here.
     */
    override suspend fun addInstance(entry: InstanceEntry) {
        modifyInstance(entry.domain) { _, editor -> editor.upsert(entry) }
    }

    override suspend fun updateInstance(block: InstanceBlock): InstanceBlock {
        return modifyInstance(block.domain) { _, editor -> editor.upsert(block) }
    }

    override suspend fun deleteInstance(block: InstanceBlock) {
        modifyInstance(block.domain) { _, editor -> editor.remove(block) }
    }

    override val supportsAllows: Boolean = true

    override val allowFields: Set<CommentVisibility> =
        setOf(CommentVisibility.PUBLIC_COMMENT)

    override val supportsInstances: Boolean = true

    @Suppress("SpellCheckingInspection")
    override val instanceFilters: Set<InstanceFilter> =
        setOf(InstanceFilter.ALL, InstanceFilter.BLOCKED, InstanceFilter.NOT_RESPONDING)

    override val instanceSorts: Set<InstanceSort> =
        setOf(InstanceSort.ALPHABETICAL)

    /**
     * Reads a fresh state. A missing accept list gives an empty result, and an empty reason
     * becomes a null public comment.
     */
    override suspend fun listInstances(): List<InstanceEntry> {
        val state = loadState()
        val accept = state.lists[ACCEPT].orEmpty()
        return accept.map { entry ->
            InstanceEntry(domain = entry.host, publicComment = entry.reason.ifEmpty { null })
        }
    }

    /**
     * The block is looked up again under newInstance's domain, so the result describes the new
     * entry.
     */
    override suspend fun replaceInstance(oldInstance: InstanceBlock, newInstance: InstanceBlock): InstanceBlock {
        return modifyInstance(newInstance.domain) { _, editor -> editor.upsert(oldInstance, newInstance) }
    }

    override suspend fun listInstancesPage(query: InstanceQuery, continuation: String?): AnnouncementPage? {
        // A null or non-numeric continuation starts at offset 0.
        val offset = continuation?.toIntOrNull() ?: 0
        // A continuation reuses the list fetched for the previous page.
        val list = (if (continuation != null) listed else null)
            ?: fetchKnownInstances().also { listed = it }
        // A blank query becomes null and skips text matching. The query is lower-cased, but server
        // domains are matched as they are stored.
        val text = query.text?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
        // Filtering runs over the whole list before paging, so the total passed to
        // AnnouncementPage counts every match.
        val result = list.filter { server ->
            if (text != null && !server.domain.contains(text)) {
                false
            } else {
                // Matched by the position of the filter in its enum.
                when (query.filter.ordinal) {
                    0 -> true
                    1 -> server.blocked == true
                    2 -> false
                    3 -> server.blocked == true
                    4 -> server.limited == true
                    5 -> server.blocked != true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // With 250 matches, offset 0 gives next "100" and offset 100 gives "200". At offset 200,
        // 300 is not below 250, so next is null.
        val next = (offset + INSTANCES_PAGE_SIZE).takeIf { it < result.size }?.toString()
        return AnnouncementPage(result.drop(offset).take(INSTANCES_PAGE_SIZE), next, result.size)
    }

    /**
     * Upserts the entry under the normalised domain and then re-reads the list. If the domain is
     * still absent, it returns a copy of the entry with that domain.
     */
    override suspend fun getInstanceOrDefault(entry: InstanceEntry): InstanceEntry {
        val domain = normalizeDomain(entry.domain)
        modifyInstance(domain) { _, editor -> editor.upsert(domain, entry) }
        return listInstances().find { it.domain.equals(domain, ignoreCase = true) } ?: entry.copy(domain = domain)
    }

    /**
     * @see purgeInstanceData
     */
    override fun getPurgeOptions(server: InstanceDetails): List<FederationActionType> {
        // The list holds PURGE_ALL only when the server supports instance purging; otherwise it is
        // empty.
        return listOfNotNull(
            if (capabilities.supports(Capability.ADMIN_PLEROMA_PURGE_INSTANCE)) FederationActionType.PURGE_ALL else null,
        )
    }

    /**
     * Purges [server] with [action], which has to be one of [getPurgeOptions]. Always returns null.
     */
    override suspend fun purgeInstanceData(server: InstanceDetails, action: FederationActionType): InstanceDetails? {
        // Throws for any action not offered, which includes every action when purging is
        // unsupported.
        if (!getPurgeOptions(server).contains(action)) {
            throw IllegalArgumentException("The server's admin API doesn't $action servers")
        }
        // The response body is closed because only the call's success matters. Clearing `listed`
        // makes the next first page refetch.
        service.deleteInstance(normalizeDomain(server.domain)).close()
        listed = null
        return null
    }

    /**
     * Severity is ignored. The reject key has no flag in OPTION_ACTIONS, so only option keys add
     * flags.
     */
    override fun getAvailableActions(severity: Severity): Set<MediaFlag> = buildSet {
        for (action in actions) {
            val flag = OPTION_ACTIONS[action]
            if (flag != null) {
                add(flag)
            }
        }
        // Quarantine is offered only when the server supports it and the last loaded state, if
        // any, allows writing it.
        if (quarantine) {
            val last = last
            if (last == null || last.isQuarantineWritable) {
                add(MediaFlag.QUARANTINE)
            }
        }
    }

    override suspend fun enableSimplePolicy(): Unit {
        writing.withLock {
            // Loads with entries under the lock. Nothing is sent if restrictions already apply.
            val state = loadState(true)
            if (!state.restrictionsApplied) {
                val list = state.policies
                // Enabling needs the policies list to be readable and writable from the database.
                if (!state.policiesWritable || list == null) {
                    throw AdminApiException("The server's admin API doesn't switch on SimplePolicy without its settings in the database", 0)
                }
                val policies = JsonArrayNode()
                // Appends SimplePolicy after the existing policies, so ["A"] becomes ["A",
                // SIMPLE_POLICY].
                for (policy in list + SIMPLE_POLICY) {
                    policies.add(policy)
                }
                // Sends a single entry for the instance group's "mrf" key, holding the full new
                // policies array.
                val newPolicies = listOf(
                    ConfigErrors.buildConfigEntry(
                        ConfigErrors.INSTANCE,
                        "mrf",
                        ConfigErrors.mapToTuples(mapOf("policies" to policies)),
                    ),
                )
                pushPolicies(newPolicies)
            }
        }
    }

    /**
     * Returns the lower-cased domains the server reports as unreachable, or none if they can't be fetched.
     */
    suspend fun fetchDomainKeys(): Set<String> {
        // Cancellation is rethrown so the coroutine still stops; any other failure yields an empty
        // set.
        val keys: Set<String> = try {
            service.getFederationStatus().unreachable.orEmpty().keys
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptySet()
        }
        // Only lower-cases each key, unlike normalizeDomain, which also trims whitespace and
        // trailing dots.
        return keys.map { it.lowercase(Locale.ROOT) }.toSet()
    }

    /**
     * The finally block clears both caches even when the update throws, and the exception still
     * reaches the caller.
     */
    suspend fun pushPolicies(list: List<Any?>) {
        try {
            service.updateAdminConfig(ConfigErrors.buildRequest(list))
        } finally {
            instance.invalidate()
            config.clear()
        }
    }

    /** The server's statuses from [domain] by visibility (the admin stats); 403 and 5xx answers throw [ForbiddenException] and [ServerException]. */
    suspend fun pleromaStats(domain: String): PleromaVisibilityCounts? =
        httpFailures { service.getInstanceStats(domain) }.statusVisibility

    /** The servers this one cannot reach (the federation status); a 403 answer throws [ForbiddenException]. */
    suspend fun unreachableInstances(): Set<String> =
        httpFailures { service.getFederationStatus() }.unreachable.orEmpty().keys.mapTo(HashSet()) { normalizeDomain(it) }

    /**
     * Turns HTTP 403 into ForbiddenException and any code from 500 up into ServerException. Other
     * HTTP codes and non-HTTP exceptions pass through unchanged.
     */
    private suspend fun <T> httpFailures(call: suspend () -> T): T =
        try {
            call()
        } catch (e: retrofit2.HttpException) {
            when {
                e.code() == 403 -> throw ForbiddenException(e)
                e.code() >= 500 -> throw ServerException(e)
                else -> throw e
            }
        }

    private suspend fun fetchKnownInstances(): List<InstanceDetails> = coroutineScope {
        service.getInstances()
    }

    /**
     * Loads the current policy settings and remembers them as the latest ones.
     */
    internal suspend fun loadState(includeEntries: Boolean = false): DomainPolicyConfig = coroutineScope {
        // Every call overwrites `last`, including calls made inside modifyInstance and
        // enableSimplePolicy.
        loadDomainPolicyConfig(service, capabilities, instance, config, actions, OPTION_ACTIONS, includeEntries)
            .also { last = it }
    }

    private suspend fun modifyInstance(
        domain: String,
        modify: (DomainPolicyConfig, DomainListEditor) -> Unit,
    ): InstanceBlock {
        // The normalised domain is used only for the lookup after the write; the editor receives
        // the caller's entry or block as given.
        val normalized = normalizeDomain(domain)
        writing.withLock {
            val state = loadState(true)
            // Refuses the edit when the restrictions come from files rather than editable
            // settings.
            if (!state.editable) {
                throw AdminApiException("The server's admin API doesn't change restrictions of servers configured in files", 0)
            }
            val editor = DomainListEditor(state)
            modify(state, editor)
            val updates = editor.buildUpdates()
            // Skips the request when the editor produced no changes.
            if (updates.isNotEmpty()) {
                pushPolicies(updates)
            }
        }
        // Runs after the lock is released: it clears the cached server list, then reloads without
        // entries to report the domain's resulting block.
        listed = null
        val domainBlocks = loadState(false).buildDomainBlocks()
        val domainBlock = domainBlocks.find { instanceBlock ->
            instanceBlock.domain.equals(normalized, ignoreCase = true)
        }
        // If the domain has no block after the edit, it is reported with severity NONE.
        return domainBlock ?: InstanceBlock(domain = normalized, severity = Severity.NONE)
    }

    companion object {

        const val SIMPLE_POLICY = "Pleroma.Web.ActivityPub.MRF.SimplePolicy"
        const val ACCEPT = "accept"
        const val REJECT = "reject"

        /** The manager's Pleroma admin API, as `fetchInstancePeers` reads it. */
        fun getService(manager: SimplePolicyManager): PleromaAdminApi = manager.service

        /** The manager's cached instance information, as `FederationLiveLoader` reads it. */
        fun getInstance(manager: SimplePolicyManager): FederationRepository = manager.instance

        private const val BACKGROUND_REMOVAL = "background_removal"
        const val QUARANTINED = "quarantined_instances"
        const val OBFUSCATED = "transparency_obfuscate_domains"

        /**
         * Maps policy keys to media flags. The map's order sets the order of `actions` and of the
         * flags offered.
         */
        private val OPTION_ACTIONS: Map<String, MediaFlag> =
            mapOf(
                "media_removal" to MediaFlag.REJECT_MEDIA,
                "media_nsfw" to MediaFlag.MARK_MEDIA_SENSITIVE,
                "federated_timeline_removal" to MediaFlag.REMOVE_FROM_FEDERATED_TIMELINE,
                "followers_only" to MediaFlag.FORCE_FOLLOWERS_ONLY,
                "report_removal" to MediaFlag.REJECT_REPORTS,
                "avatar_removal" to MediaFlag.REJECT_AVATARS,
                "banner_removal" to MediaFlag.REJECT_HEADERS,
                BACKGROUND_REMOVAL to MediaFlag.REJECT_BACKGROUNDS,
                "reject_deletes" to MediaFlag.REJECT_DELETES,
            )

        /**
         * Number of servers per page in listInstancesPage.
         */
        private const val INSTANCES_PAGE_SIZE = 100

        @JvmStatic
        fun getOptionActions(): Map<String, MediaFlag> = OPTION_ACTIONS

        /**
         * Trims whitespace, drops trailing dots and lower-cases, so " Example.ORG. " becomes
         * "example.org".
         */
        fun normalizeDomain(s: String): String =
            s.trim().trimEnd('.').lowercase(Locale.ROOT)

    }

}
