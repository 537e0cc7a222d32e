package unnamed

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import kotlin.coroutines.Continuation

/**
 * The combine step of a [PageCache]'s flow (kind 0): the loaded pages with the cache's local
 * entries laid over them. An entry stored with a null value drops the item of that key; any other
 * entry replaces it.
 */
class CacheLambda(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val cache: PageCache,
) : suspend (PagingData<Any>, Map<Any?, Any?>) -> PagingData<Any> {

    override suspend fun invoke(pages: PagingData<Any>, entries: Map<Any?, Any?>): PagingData<Any> {
        if (kind.toInt() != 0) throw IllegalArgumentException("CacheLambda kind $kind")
        if (entries.isEmpty()) return pages
        @Suppress("UNCHECKED_CAST")
        val keyOf = cache.keyMapper as (Any?) -> Any?
        return pages
            .filter { item -> val key = keyOf(item); !(entries.containsKey(key) && entries[key] == null) }
            .map { item -> entries[keyOf(item)] ?: item }
    }
}
