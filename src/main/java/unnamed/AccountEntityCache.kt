package unnamed

/** A relationship with the sender of notifications, cached with the time it was fetched. */
data class AccountEntityCache(val value: Relationship, val fetchedAt: Long)
