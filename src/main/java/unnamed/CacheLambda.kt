package unnamed

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import kotlin.coroutines.Continuation

/**
 * The combine step of a [PageCache]'s flow (kind 0): the loaded pages with the cache's local
 * entries laid over them (MapFilterContinuation: an entry stored with a null value drops the item of
 * that key; any other entry replaces it).
 */
class CacheLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val cache: PageCache,
) : suspend (PagingData<Any>, Map<Any?, Any?>) -> PagingData<Any> {

    override suspend fun invoke(pages: PagingData<Any>, entries: Map<Any?, Any?>): PagingData<Any> {
        if (kind.toInt() != 0) throw IllegalArgumentException("CacheLambda kind $kind")
        if (entries.isEmpty()) return pages
        return pages
            .filter(MapFilterContinuation(entries, cache, null, 0) as suspend (Any) -> Boolean)
            .map(MapFilterContinuation(entries, cache, null, 1) as suspend (Any) -> Any)
    }
}
