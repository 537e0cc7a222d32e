package unnamed

/**
 * What the federation screen's restricted list shows (FederationCallbacks' kind 0): the restrictions,
 * what the server offers ([domainInfo], null until loaded), the selection keys of the rows with a
 * change running ("domain " plus the domain's key) and the list's load.
 */
class FederationContent(
    @JvmField val entries: List<CertificateEntry>,
    @JvmField val domainInfo: DomainInfo?,
    @JvmField val domains: Set<String>,
    @JvmField val loadState: FlowSource,
)
