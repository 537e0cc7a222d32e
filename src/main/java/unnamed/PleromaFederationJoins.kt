package unnamed

import java.util.Locale

/**
 * The Pleroma federation area's (SimplePolicyManager's) names for classes that hold them under
 * other names, and the two loads it calls that no file holds.
 */

/** A page of an admin list (its items, the next page's cursor, the total). */
typealias AnnouncementPage = AdminPage

/** Gson's array. */
typealias JsonArrayNode = com.google.gson.JsonArray

/** The Pleroma admin configuration payloads. */
typealias ConfigErrors = PleromaConfigBuilder

/**
 * The servers this server knows (its peers) and the ones it rejects, as its instance document
 * lists them: blocked are those on the reject list, limited those on any other restriction list.
 */
suspend fun PleromaAdminApi.getInstances(): List<InstanceDetails> {
    val federation = FederationViewModel.Companion.parse(getInstance())
    @Suppress("UNCHECKED_CAST")
    val simple = (federation.simple as Map<String, List<String>>?).orEmpty()
    val rejected = simple[SimplePolicyManager.REJECT].orEmpty().map { it.lowercase(Locale.ROOT) }.toSet()
    val limited = simple.filterKeys { it != SimplePolicyManager.REJECT && it != SimplePolicyManager.ACCEPT }
        .values.flatten().map { it.lowercase(Locale.ROOT) }.toSet()
    @Suppress("UNCHECKED_CAST")
    val peers = (getInstancePeers() as List<String>).map { it.lowercase(Locale.ROOT) }
    return (peers + rejected).distinct().map { InstanceDetails(domain = it, blocked = it in rejected, limited = it in limited) }
}

/**
 * The server's domain restrictions: the SimplePolicy lists named [actions] (with "accept"), the
 * quarantine, the obfuscated domains and the MRF policies, read from the admin configuration where
 * the database holds them and otherwise from the instance document ([optionActions] are read where
 * the blocks are built). They may be changed when the
 * configuration is readable and holds them (or the server takes settings over its files);
 * [includeEntries] (before an edit) reads a fresh instance document.
 */
suspend fun loadDomainPolicyConfig(
    service: PleromaAdminApi,
    capabilities: ServerCapabilities,
    instance: FederationRepository,
    config: ConfigService,
    actions: List<String>,
    optionActions: Map<String, MediaFlag>,
    includeEntries: Boolean,
): DomainPolicyConfig {
    val federation = FederationViewModel.Companion.parse(instance.get(includeEntries) ?: service.getInstance())
    val response = config.fetchConfig()
    val overFiles = capabilities.supports(Capability.ADMIN_PLEROMA_CONFIG_OVER_FILES)
    fun inDatabase(key: String) = response != null && (overFiles || response.getValues(key).isNotEmpty())
    val simpleValues = response?.getValues("mrf_simple").orEmpty()
    val mrfValues = response?.getValues("mrf").orEmpty()
    val instanceValues = response?.getValues("instance").orEmpty()

    val lists = LinkedHashMap<String, List<HostEntry>>()
    for (name in listOf(SimplePolicyManager.ACCEPT) + actions) {
        @Suppress("UNCHECKED_CAST")
        lists[name] = simpleValues[name]?.let { PleromaConfigBuilder.parseConfigs(it) as List<HostEntry> }
            ?: (federation.getSimpleReasonsFor(name) as List<HostEntry>?).orEmpty()
    }
    @Suppress("UNCHECKED_CAST")
    val quarantine = instanceValues[SimplePolicyManager.QUARANTINED]?.let { PleromaConfigBuilder.parseConfigs(it) as List<HostEntry> }
        ?: (federation.quarantined as List<String>?).orEmpty().map { host ->
            HostEntry(host, (federation.quarantinedReasons?.get(host) as String?).orEmpty())
        }
    @Suppress("UNCHECKED_CAST")
    val obfuscated = mrfValues[SimplePolicyManager.OBFUSCATED]?.let { PleromaConfigBuilder.parseStrings(it) as List<String> }.orEmpty()
    @Suppress("UNCHECKED_CAST")
    val policies = mrfValues["policies"]?.let { PleromaConfigBuilder.parseStrings(it) as List<String> }
    // The instance document names the policies without their module.
    val applied = (policies ?: federation.policies as List<String>?).orEmpty()
        .any { it.substringAfterLast('.') == SimplePolicyManager.SIMPLE_POLICY.substringAfterLast('.') }

    val editable = inDatabase("mrf_simple")
    val reason = when {
        editable -> null
        response == null -> ConfigSourceState.CONFIGURED_IN_FILES
        else -> ConfigSourceState.NOT_IN_DATABASE
    }
    return DomainPolicyConfig(
        editable, reason, applied, lists, simpleValues.isEmpty(),
        quarantine, capabilities.supports(Capability.ADMIN_PLEROMA_QUARANTINE) && inDatabase("instance"),
        obfuscated, capabilities.supports(Capability.ADMIN_PLEROMA_OBFUSCATE_DOMAINS) && inDatabase("mrf"),
        policies, inDatabase("mrf"),
    )
}
