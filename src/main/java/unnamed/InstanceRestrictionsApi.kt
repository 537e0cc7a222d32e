package unnamed

/**
 * An admin backend's federation part: the domains this server restricts (and, where the server has an
 * allow list, allows) and what it knows of another server.
 */
interface InstanceRestrictionsApi {
    /** Whether the server lists the instances it knows. */
    val instances: Boolean

    /** The severities a restriction can take here. */
    val severities: List<Severity>

    /** The parts of a restriction the server stores besides its severity. */
    val fields: Set<ComposeAnnotationType>

    /** Whether the server keeps an allow list. */
    val allows: Boolean

    /** Whether the server gives details of another server. */
    val instanceDetails: Boolean

    /** The rejections that the server always applies at [severity]. */
    fun getRejectedTypesFor(severity: Severity): Set<RestrictionOption>

    suspend fun createBlock(block: CertificateEntry): CertificateEntry

    suspend fun updateBlock(oldDomain: CertificateEntry, newDomain: CertificateEntry): CertificateEntry

    suspend fun removeBlock(block: CertificateEntry)

    suspend fun fetchDomains(): List<DomainAllow>

    suspend fun createAllow(domain: DomainAllow): DomainAllow

    suspend fun removeDomain(domain: DomainAllow)

    suspend fun getInstanceStats(it: String): FederationTarget

    suspend fun fetchInstances(): List<CertificateEntry>

    /** Changes the restriction [existing] into [filter] ([updateBlock]), as applyEdit calls it. */
    suspend fun updateFilter(existing: InstanceBlock, filter: InstanceBlock): InstanceBlock =
        updateBlock(existing.toEntry(), filter.toEntry()).toBlock(emptySet())

    /** Makes the restriction [filter] ([createBlock]), as applyEdit calls it. */
    suspend fun createFilter(filter: InstanceBlock): InstanceBlock = createBlock(filter.toEntry()).toBlock(emptySet())

    /** Makes a restriction of each import item's block, one by one: those made, the last failure and the domains that failed (syncImports). */
    suspend fun importFilters(items: List<Any?>): ImportBatch<CertificateEntry> {
        val made = ArrayList<CertificateEntry>()
        val failed = ArrayList<String>()
        var reason: String? = null
        for (item in items) {
            val entry = item as ImportItem
            try {
                made.add(createBlock((entry.block ?: entry.detail).toEntry()))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                failed.add(entry.text)
                reason = e.toString()
            }
        }
        return ImportBatch(reason, failed, made)
    }

    /** The restrictions the server lists ([fetchInstances]) as an [Outcome]. */
    suspend fun fetchRelays(): Outcome = outcomeOf { fetchInstances() }

    /** The allow list ([fetchDomains]) as an [Outcome]; null where the server keeps none. */
    suspend fun fetchRules(): Outcome? = if (allows) outcomeOf { fetchDomains() } else null

    /** Runs [action] on the server [target] names: the server's details after it, where the area gives them. */
    suspend fun runFederationAction(target: FederationTarget, action: FederationActionType): InstanceDetails? =
        throw AdminApiException("The server's admin API doesn't act on other servers", 0)

    /**
     * The actions this area offers on the server with [details] (AdminSuspendLambda's kind 11), as
     * RequestBlock's kind 11 asks the areas that tell them without a request.
     */
    fun load(details: InstanceDetails): List<FederationActionType> = when (this) {
        is FederationAdmin -> getPurgeOptions(details)
        is MisskeyFederationAdmin -> getAvailableModerationActions(details)
        else -> emptyList()
    }
}
