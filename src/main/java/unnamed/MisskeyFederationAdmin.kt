package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement

/**
 * A federation area under the member names MisskeyInstanceAdmin implements (the first commit names
 * it FederationAdmin, which is Pleroma's). The client holds it as its InstanceRestrictionsApi, whose
 * members it answers through its own: blocks are the meta's host lists as InstanceBlocks, allows the
 * meta's federation hosts.
 */
interface MisskeyFederationAdmin : InstanceRestrictionsApi {
    val requiredPermissions: Set<CommentVisibility>

    val moderationActions: List<Severity>

    val sortOptions: Set<InstanceSort>

    fun getAllowedMediaFlags(action: Severity): Set<MediaFlag>

    val instanceFilters: Set<InstanceFilter>

    val isFederationEnabled: Boolean

    fun supportsFederationHosts(): Boolean

    fun supportsInstanceNotes(): Boolean

    suspend fun listInstances(query: InstanceQuery, cursor: String?): AnnouncementPage

    suspend fun getInstance(domain: String): InstanceDetails

    suspend fun setModerationNote(domain: InstanceDetails, note: String?): InstanceDetails

    suspend fun performAction(domain: InstanceDetails, action: FederationActionType): InstanceDetails

    suspend fun listFederatedHosts(): List<InstanceEntry>

    suspend fun addFederatedHost(domain: InstanceEntry): InstanceEntry

    suspend fun removeFederatedHost(domain: InstanceEntry)

    suspend fun applyRestriction(restriction: InstanceBlock): InstanceBlock

    suspend fun changeInstanceHost(restriction: InstanceBlock, replacement: InstanceBlock): InstanceBlock

    suspend fun removeInstance(restriction: InstanceBlock)

    suspend fun testMetaConnection(): ContinuationResult

    fun getAvailableModerationActions(domain: InstanceDetails): List<FederationActionType>

    suspend fun getFederationStates(): List<InstanceBlock>

    override val instances: Boolean get() = true

    override val severities: List<Severity> get() = moderationActions

    override val fields: Set<ComposeAnnotationType> get() = requiredPermissions

    override val allows: Boolean get() = supportsFederationHosts()

    override val instanceDetails: Boolean get() = true

    /** The media flags are listed one by one; no severity implies any. */
    override fun getRejectedTypesFor(severity: Severity): Set<RestrictionOption> = emptySet()

    override suspend fun fetchInstances(): List<CertificateEntry> = getFederationStates().map { it.toEntry() }

    override suspend fun createBlock(block: CertificateEntry): CertificateEntry =
        applyRestriction(block.toBlock(emptySet())).toEntry()

    override suspend fun updateBlock(oldDomain: CertificateEntry, newDomain: CertificateEntry): CertificateEntry =
        changeInstanceHost(oldDomain.toBlock(emptySet()), newDomain.toBlock(emptySet())).toEntry()

    override suspend fun removeBlock(block: CertificateEntry) = removeInstance(block.toBlock(emptySet()))

    override suspend fun fetchDomains(): List<DomainAllow> =
        listFederatedHosts().map { DomainAllow(it.id, it.domain, it.publicComment, it.privateComment, null) }

    override suspend fun createAllow(domain: DomainAllow): DomainAllow =
        addFederatedHost(InstanceEntry(domain.id, domain.domain)).let { DomainAllow(it.id, it.domain, null, null, null) }

    override suspend fun removeDomain(domain: DomainAllow) = removeFederatedHost(InstanceEntry(domain.id, domain.domain))

    override suspend fun getInstanceStats(it: String): FederationTarget = getInstance(it).toTarget()

    override suspend fun runFederationAction(target: FederationTarget, action: FederationActionType): InstanceDetails? =
        performAction(getInstance(target.domain), action)
}

/** The server as the instance pane shows it. */
fun InstanceDetails.toTarget() = FederationTarget(
    domain, usersCount, notesCount, followingCount, followersCount, null, null, isSuspended == true, limited == true,
)

/** The `admin/meta` host lists an edit changes, by key (each a JSON array of hosts). */
class HostPolicyMap : LinkedHashMap<String, Any?>() {
    fun build(): HostPolicyMap = this
}

/** Gson's array. */
typealias JsonList = JsonArray

val JsonArray.elements: List<JsonElement> get() = asList()

val JsonElement.stringValue: String get() = asString
