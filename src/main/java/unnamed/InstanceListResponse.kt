package unnamed

/**
 * The host and domain lists of a Misskey server's admin meta (`admin/meta`), as the federation
 * and access-block screens read them; a list the server leaves out is null.
 */
data class InstanceListResponse(
    var blockedHosts: List<String>? = null,
    var silencedHosts: List<String>? = null,
    var mediaSilencedHosts: List<String>? = null,
    var federationHosts: List<String>? = null,
    var bannedEmailDomains: List<String>? = null,
)
