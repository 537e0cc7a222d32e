package unnamed

/**
 * The host and domain lists of a Misskey server's admin meta (`admin/meta`), as the federation
 * and access-block screens read them; a list the server leaves out is null.
 */
data class InstanceListResponse(
    val blockedHosts: List<String>? = null,
    val silencedHosts: List<String>? = null,
    val mediaSilencedHosts: List<String>? = null,
    val federationHosts: List<String>? = null,
    val bannedEmailDomains: List<String>? = null,
)
