package unnamed

import android.os.SystemClock

/** Runs a task for a host and user at most once in a given interval. */
object ThrottledTasks {
    private val lastRun = HashMap<String, Long>()

    /** Runs [block] unless it ran for [host] and [userId] less than [intervalMs] ago. */
    suspend fun runThrottled(host: String, userId: String?, intervalMs: Long, block: suspend () -> Unit) {
        val key = "${host.lowercase()} $userId"
        val now = SystemClock.elapsedRealtime()
        synchronized(lastRun) {
            val last = lastRun[key]
            if (last != null && now - last < intervalMs) return
            lastRun[key] = now
        }
        block()
    }
}
