package unnamed

/** Another server as the admin console lists it: its domain and whether this server blocks or limits it (null where unknown). */
data class InstanceDetails(
    @JvmField val domain: String,
    @JvmField val blocked: Boolean? = null,
    @JvmField val limited: Boolean? = null,
)
