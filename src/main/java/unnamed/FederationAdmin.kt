/*
 * Adapts a federation backend to InstanceRestrictionsApi. Restrictions as CertificateEntry become
 * InstanceBlock, and back again, through toBlock and toEntry. Allowed servers as DomainAllow map
 * to InstanceEntry. The instances and allows flags come from supportsInstances and supportsAllows.
 * Removing an allowed server and fetching instance stats always throw AdminApiException, and
 * federation actions go through purgeInstanceData.
 */
package unnamed

/**
 * A federation area under the member names SimplePolicyManager (Pleroma) implements. The clients
 * hold it as their InstanceRestrictionsApi, whose members it answers through its own: blocks are
 * its InstanceBlocks, allows the accept list's InstanceEntries.
 */
interface FederationAdmin : InstanceRestrictionsApi {
    suspend fun loadSettings(): ContinuationResult

    suspend fun loadPolicyList(): List<InstanceBlock>

    val supportsWildcards: Boolean

    suspend fun findInstance(domain: String): InstanceEntry?

    suspend fun addInstance(entry: InstanceEntry)

    suspend fun updateInstance(block: InstanceBlock): InstanceBlock

    suspend fun deleteInstance(block: InstanceBlock)

    val supportsAllows: Boolean

    val allowFields: Set<CommentVisibility>

    val supportsInstances: Boolean

    val instanceFilters: Set<InstanceFilter>

    val instanceSorts: Set<InstanceSort>

    suspend fun listInstances(): List<InstanceEntry>

    suspend fun replaceInstance(oldInstance: InstanceBlock, newInstance: InstanceBlock): InstanceBlock

    suspend fun listInstancesPage(query: InstanceQuery, continuation: String?): AnnouncementPage?

    suspend fun getInstanceOrDefault(entry: InstanceEntry): InstanceEntry

    fun getPurgeOptions(server: InstanceDetails): List<FederationActionType>

    suspend fun purgeInstanceData(server: InstanceDetails, action: FederationActionType): InstanceDetails?

    fun getAvailableActions(severity: Severity): Set<MediaFlag>

    suspend fun enableSimplePolicy()

    override val instances: Boolean get() = supportsInstances

    /** The area lists the servers it knows, so they can be asked for (PreflightCheckLambda's mode 0). */
    val isReady: Boolean get() = supportsInstances

    /** The area keeps an allow list (PreflightCheckLambda's other modes). */
    val isActive: Boolean get() = supportsAllows

    override val allows: Boolean get() = supportsAllows

    override val instanceDetails: Boolean get() = false

    /** The restrictions are listed one by one; no severity implies any. */
    override fun getRejectedTypesFor(severity: Severity): Set<RestrictionOption> = emptySet()

    override suspend fun fetchInstances(): List<CertificateEntry> = loadPolicyList().map { it.toEntry() }

    override suspend fun createBlock(block: CertificateEntry): CertificateEntry =
        updateInstance(block.toBlock(emptySet())).toEntry()

    /** The block's restrictions that a CertificateEntry cannot carry stay as the server has them. */
    override suspend fun updateBlock(oldDomain: CertificateEntry, newDomain: CertificateEntry): CertificateEntry {
        // Matches ignoring case, so an old domain "Example.org" finds the server's "example.org"
        // block.
        val current = loadPolicyList().find { it.domain.equals(oldDomain.domain, ignoreCase = true) }
        // Keeps only the flags that no RestrictionOption shares a name with. Flags an entry can
        // express come from newDomain's rejectTypes instead, so clearing one in the entry removes
        // it.
        val kept = current?.restrictions.orEmpty().filterTo(HashSet()) { flag -> RestrictionOption.entries.none { it.name == flag.name } }
        // With no current block, the old entry converted with no extra flags stands in as the
        // instance being replaced.
        return replaceInstance(current ?: oldDomain.toBlock(emptySet()), newDomain.toBlock(kept)).toEntry()
    }

    /**
     * Deletes from the entry alone; flags the entry cannot carry are not looked up.
     */
    override suspend fun removeBlock(block: CertificateEntry) = deleteInstance(block.toBlock(emptySet()))

    override suspend fun fetchDomains(): List<DomainAllow> =
        listInstances().map { DomainAllow(it.id, it.domain, it.publicComment, it.privateComment, null) }

    /**
     * The allow comes back from getInstanceOrDefault, with the DomainAllow's fifth field left
     * null.
     */
    override suspend fun createAllow(domain: DomainAllow): DomainAllow =
        getInstanceOrDefault(InstanceEntry(domain.id, domain.domain, domain.publicComment, domain.privateComment))
            .let { DomainAllow(it.id, it.domain, it.publicComment, it.privateComment, null) }

    override suspend fun removeDomain(domain: DomainAllow): Unit =
        throw AdminApiException("The server's admin API doesn't remove allowed servers", 0)

    override suspend fun getInstanceStats(it: String): FederationTarget =
        throw AdminApiException("The server's admin API doesn't give details of other servers", 0)

    /**
     * The details passed on carry only the target's domain.
     */
    override suspend fun runFederationAction(target: FederationTarget, action: FederationActionType): InstanceDetails? =
        purgeInstanceData(InstanceDetails(domain = target.domain), action)
}

/**
 * A missing severity reads as NONE. Flags whose names match no RestrictionOption are dropped,
 * which is why updateBlock keeps them separately.
 */
internal fun InstanceBlock.toEntry() = CertificateEntry(
    id, domain, severity ?: Severity.NONE,
    restrictions.mapNotNullTo(HashSet()) { flag -> RestrictionOption.entries.find { it.name == flag.name } },
    publicComment, privateComment, obfuscate, changed, warning,
)

/**
 * Converts each reject type by name with MediaFlag.valueOf, which throws IllegalArgumentException
 * if no MediaFlag has that name. The kept flags are added to the result.
 */
internal fun CertificateEntry.toBlock(kept: Set<MediaFlag>) = InstanceBlock(
    id, domain, severity, kept + rejectTypes.map { MediaFlag.valueOf(it.name) },
    publicComment, privateComment, obfuscate, warning, createdAt,
)
