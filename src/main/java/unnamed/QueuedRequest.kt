package unnamed

/** A waiting request taken up by its account's holder: the callback it waited under and the class that handles it. */
class QueuedRequest(
    @JvmField val holder: SavedStateHolder,
    @JvmField val callback: String,
    @JvmField val handler: Class<*>,
    @JvmField val accountId: Long
)
