package unnamed

/**
 * A federation area under the member names InstanceRestrictions (GoToSocial) implements. The client
 * holds it as its InstanceRestrictionsApi, whose members it answers through its own: blocks are its
 * InstanceBlocks (a block and a limit of one domain), allows its DomainAllows.
 */
interface DomainRestrictionsAdmin : InstanceRestrictionsApi {
    val allowFields: Set<CommentVisibility>

    val canImport: Boolean

    val instanceFilters: Set<InstanceFilter>

    val instanceSorts: Set<InstanceSort>

    suspend fun loadAll(): List<InstanceBlock>

    suspend fun fetchAllows(): List<DomainAllow>

    suspend fun addAllow(allow: DomainAllow): DomainAllow?

    suspend fun removeAllow(allow: DomainAllow)

    suspend fun importAllows(list: List<DomainAllow>): DomainImportResult

    suspend fun fetchRestriction(restriction: InstanceBlock): InstanceBlock?

    suspend fun updateRestriction(current: InstanceBlock, updated: InstanceBlock): InstanceBlock

    suspend fun removeRestriction(restriction: InstanceBlock)

    suspend fun importBlocks(list: List<InstanceBlock>): DomainImportResult

    suspend fun fetchInstances(query: InstanceQuery, next: String?): AnnouncementPage

    fun getMediaActions(instance: ServerIdentity): List<FederationActionType>

    fun getLimitOptions(severity: Severity): Set<MediaFlag>

    fun getFieldsFor(severity: Severity): Set<CommentVisibility>

    suspend fun findServer(name: String): ServerIdentity

    suspend fun applyMediaAction(instance: ServerIdentity, action: FederationActionType): ServerIdentity?

    override val instanceDetails: Boolean get() = false

    /** The limits are listed one by one; no severity implies any. */
    override fun getRejectedTypesFor(severity: Severity): Set<RestrictionOption> = emptySet()

    override suspend fun fetchInstances(): List<CertificateEntry> = loadAll().map { it.toEntry() }

    override suspend fun createBlock(block: CertificateEntry): CertificateEntry =
        checkNotNull(fetchRestriction(block.toBlock(emptySet()))).toEntry()

    /** The limits that a CertificateEntry cannot carry stay as the server has them; the content warning is the new entry's. */
    override suspend fun updateBlock(oldDomain: CertificateEntry, newDomain: CertificateEntry): CertificateEntry {
        val current = loadAll().find { it.domain.toUnicodeDomain() == oldDomain.domain.toUnicodeDomain() }
        val kept = current?.restrictions.orEmpty().filterTo(HashSet()) { flag -> RestrictionOption.entries.none { it.name == flag.name } }
        val updated = newDomain.toBlock(kept).copy(id = current?.id ?: newDomain.id)
        return updateRestriction(current ?: oldDomain.toBlock(emptySet()), updated).toEntry()
    }

    override suspend fun removeBlock(block: CertificateEntry) = removeRestriction(block.toBlock(emptySet()))

    override suspend fun fetchDomains(): List<DomainAllow> = fetchAllows()

    override suspend fun createAllow(domain: DomainAllow): DomainAllow = checkNotNull(addAllow(domain))

    override suspend fun removeDomain(domain: DomainAllow) = removeAllow(domain)

    override suspend fun getInstanceStats(it: String): FederationTarget =
        throw AdminApiException("The server's admin API doesn't give details of other servers", 0)

    /** The media action goes through; the server's details are not given back, so null. */
    override suspend fun runFederationAction(target: FederationTarget, action: FederationActionType): InstanceDetails? {
        applyMediaAction(findServer(target.domain), action)
        return null
    }
}
