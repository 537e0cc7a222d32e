package unnamed

/**
 * The failures StatusMuteCoroutine kind 1 keeps for a minute by key (oldest first, at most 128), each
 * with the [clock] time it was kept at.
 */
class Qualifiers(@JvmField val clock: () -> Long = System::currentTimeMillis) {
    @JvmField val errors = LinkedHashMap<Any?, CacheEntry2>()
}

/** A kept failure and when it was kept. */
class CacheEntry2(@JvmField val error: Throwable, @JvmField val time: Long)
