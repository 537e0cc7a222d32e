package unnamed

/**
 * One entry of a breakdown: its amount, its key (a language tag, a storage area, a host, ...), the
 * label shown where the key has no name of its own, and the amount as the server formatted it, if it did.
 */
data class BreakdownEntry(
    @JvmField val value: Long,
    @JvmField val key: String,
    @JvmField val label: String,
    @JvmField val formatted: String? = null,
)
