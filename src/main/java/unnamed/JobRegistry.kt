package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ensureActive

/**
 * A concurrent map of keys to their pending results.
 *
 * @see cancelJob
 */
class JobRegistry(variant: Byte) {

    private val pending = ConcurrentHashMap<Any, Any>()

    /**
     * Removes the pending entry for [id] and completes it with [nf].
     */
    fun cancelJob(id: Long, nf: Any?) {
        (pending.remove(id) as PendingJob?)?.dispatcher?.complete(nf)
    }

    /** Keeps [job] waiting under [id] until cancelJob or cancelJobsWithId completes it. */
    fun register(id: Long, job: PendingJob) {
        pending[id] = job
    }

    /**
     * Removes and completes with [nf] all pending entries belonging to [id].
     */
    fun cancelJobsWithId(id: Long, nf: Any?) {
        pending.forEach {
            val key = (it.key as Number).toLong()
            val entry = it.value as PendingJob
            // The two-argument remove succeeds only if the entry is unchanged, so an entry already
            // taken by cancelJob is never completed twice.
            if (entry.name == id && pending.remove(key, entry)) {
                entry.dispatcher.complete(nf)
            }
        }
    }

    /**
     * Runs [block] once per [key]; concurrent callers for the same key await the running result.
     */
    suspend fun getOrCompute(key: Any, block: suspend () -> Any?): Any? {
        while (true) {
            val deferred = CompletableDeferred<Any?>()
            @Suppress("UNCHECKED_CAST")
            val existing = pending.putIfAbsent(key, deferred) as CompletableDeferred<Any?>?
            if (existing == null) {
                val value = try {
                    block()
                } catch (t: Throwable) {
                    // Removed only if still ours; waiters then receive the same failure.
                    pending.remove(key, deferred)
                    deferred.completeExceptionally(t)
                    throw t
                }
                // Removed before completing, so callers arriving afterwards run block again.
                pending.remove(key, deferred)
                deferred.complete(value)
                return value
            }
            try {
                return existing.await()
            } catch (e: CancellationException) {
                // Throws if this caller was cancelled; otherwise the owner was, so its stale entry
                // is dropped and the loop retries.
                coroutineContext.ensureActive()
                pending.remove(key, existing)
            }
        }
    }

}
