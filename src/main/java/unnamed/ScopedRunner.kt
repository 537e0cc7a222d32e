package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** One cached load: [get] runs [load] once and hands its value on until [invalidate] drops it. */
class ScopedRunner<T>(private val load: suspend () -> T) {
    private val lock = Mutex()
    @Volatile private var cached: Result<T>? = null

    suspend fun get(): T = lock.withLock { (cached ?: Result.success(load()).also { cached = it }).getOrThrow() }

    fun invalidate() {
        cached = null
    }
}
