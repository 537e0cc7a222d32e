package unnamed

/**
 * Another server as the admin console shows it: what this server holds of it (null where the server
 * gave no figure) and whether a restriction suspends or silences it.
 */
data class FederationTarget(
    @JvmField val domain: String,
    @JvmField val accounts: Long?,
    @JvmField val statuses: Long?,
    @JvmField val following: Long?,
    @JvmField val followers: Long?,
    @JvmField val reports: Long?,
    @JvmField val mediaAttachments: Long?,
    @JvmField val isSuspended: Boolean,
    @JvmField val isSilenced: Boolean,
)
