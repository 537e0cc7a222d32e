package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the value [loader] gives, loading it once for all callers until [invalidate] drops it.
 */
class SharedPackCache<T>(private val loader: suspend () -> T) {
    private val mutex = Mutex()

    @Volatile
    private var cached: Holder<T>? = null

    suspend fun get(): T {
        cached?.let { return it.value }
        // Callers that arrive while a load runs wait for it and take its value.
        return mutex.withLock {
            cached?.let { return@withLock it.value }
            loader().also { cached = Holder(it) }
        }
    }

    /** [get] for a caller that passes its continuation (ConfigLoader's form). */
    fun execute(continuation: Continuation<T>): Any? = ::get.startCoroutineUninterceptedOrReturn(continuation)

    /** [get] under the name its continuation (FlaggedContinuation) calls. */
    suspend fun load(): T = get()

    fun invalidate() {
        cached = null
    }

    private class Holder<T>(val value: T)
}
