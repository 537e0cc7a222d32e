package unnamed

/** How a stored request body is kept: whether it may be kept on disk, and for how long (ms). */
class StoreOptions(
    @JvmField val onDisk: Boolean,
    @JvmField val maxAgeMs: Long,
)
