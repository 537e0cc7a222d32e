package unnamed

/** A server a Pleroma server knows: its domain, its contact, and whether it is rejected or accepted. */
data class KnownInstance(
    @JvmField val domain: String,
    @JvmField val email: String?,
    @JvmField val blocked: Boolean,
    @JvmField val allowed: Boolean,
)
