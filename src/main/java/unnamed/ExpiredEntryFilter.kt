package unnamed

/**
 * Matches the cached relationships fetched [MAX_AGE_MILLIS] or longer before [now], so that
 * NotificationFilter2 drops them. [kind] is the kind its caller names (7).
 */
class ExpiredEntryFilter(val now: Long, val kind: Int) {
    fun matches(entry: AccountEntityCache): Boolean = now - entry.fetchedAt >= MAX_AGE_MILLIS

    companion object {
        /** How long a relationship stays cached: ten minutes (no caller names a value). */
        const val MAX_AGE_MILLIS = 10 * 60 * 1000L
    }
}
