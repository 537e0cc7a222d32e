package unnamed

/** The admin counts last loaded per account (by account id), each stamped with [clock]'s time. */
class CountsCache {
    val entries: MutableMap<Long, CachedCount> = java.util.concurrent.ConcurrentHashMap()
    val clock: TimeLambda = TimeLambda.NOW
}

/** An account's merged admin count and when it was loaded (ms). */
data class CachedCount(val time: Long, val count: AdminCount)
