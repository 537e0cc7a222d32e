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

    /** The restrictions the server lists ([fetchInstances]) as an [Outcome]. */
    suspend fun fetchRelays(): Outcome = outcomeOf { fetchInstances() }

    /** The allow list ([fetchDomains]) as an [Outcome]; null where the server keeps none. */
    suspend fun fetchRules(): Outcome? = if (allows) outcomeOf { fetchDomains() } else null

    /** Runs [action] on the server [target] names: the server's details after it, where the area gives them. */
    suspend fun runFederationAction(target: FederationTarget, action: FederationActionType): InstanceDetails? =
        throw AdminApiException("The server's admin API doesn't act on other servers", 0)
}
