package unnamed

/** The clock NotificationPager stamps the pages it stores with. */
class TimeProvider(@JvmField val source: Source = Source { System.currentTimeMillis() }) {
    fun interface Source {
        fun currentTimeMillis(): Long
    }
}
