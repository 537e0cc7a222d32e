package unnamed

import java.util.concurrent.ConcurrentHashMap

/** When each pool entry was last used (EmojiReactSender marks the entry its request runs for). */
class ConnectionUsagePool {
    private val lastUsed = ConcurrentHashMap<Any, Long>()

    /** Marks the entry [poolKey] used at [time]. */
    fun touch(poolKey: Any, time: Long) {
        lastUsed[poolKey] = time
    }
}
