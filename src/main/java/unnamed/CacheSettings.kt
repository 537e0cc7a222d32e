package unnamed

/** The cache's settings as the timelines read them; [startedAt] is when the cache was made. */
class CacheSettings(private val startedAt: Long) {
    /** The time before which a stored page's failure no longer shows: one of an earlier run is not said again. */
    fun refreshInterval(): Long = startedAt
}
