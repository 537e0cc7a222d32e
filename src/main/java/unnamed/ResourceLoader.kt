/*
 * Produces a load result for a QueryPagingSource. load runs loadAttempt and turns any exception
 * into a LoadError instead of throwing it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResourceLoader(
    val sources: Array<String>,
    val source: QueryPagingSource,
    val converter: QueryPagingSource.ConvertRowsReference
) {
    val scope = source.c
    val fetcher = source.b
    val retryCount = AtomicInteger(-1)
    val loaded = AtomicBoolean(false)
    val job = scope.f().launch { }

    init {
        source.d { job.cancel() }
    }

    suspend fun load(rv: PrioritizedTask): Any {
        val get = retryCount.get()
        return try {
            // With retryCount still at -1, the attempt runs inside scope.f()'s context and loaded
            // is set afterwards. compareAndSet leaves loaded true on any later call.
            if (get == -1) {
                val result = withContext(scope.f().coroutineContext) { loadAttempt(rv, get) }
                loaded.compareAndSet(false, true)
                result
            } else {
                loadAttempt(rv, get)
            }
        } catch (e: Exception) {
            LoadError(e)
        }
    }

    suspend fun loadAttempt(rv: PrioritizedTask, parameters: Int): Any {
        val onStatus = al2.s0(rv, fetcher, parameters, converter)
        withContext(scope.f().coroutineContext) { }
        // When source.a.n is true after the call, the computed result is discarded and
        // EMPTY_RESULT is returned.
        if (source.a.n) {
            return EMPTY_RESULT
        }
        return onStatus
    }

    companion object {
        // Result returned when the source was invalidated during a load.
        val EMPTY_RESULT = InvalidLoadResult()
    }
}
