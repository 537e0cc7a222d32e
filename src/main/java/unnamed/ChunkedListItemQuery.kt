/*
 * Finds which of the given item ids are stored for one owner and list key, running one DISTINCT
 * query per batch and merging the returned ids into a set. The set is returned in a PagedList
 * together with a list built from it, with zero as the last argument.
 */
package unnamed

import java.util.HashSet

class ChunkedListItemQuery(
    private val keys: List<List<Any?>>,
    private val cache: StoredTimelineCache,
    private val ownerId: Long,
    private val keyRef: TimelineType,
) {
    suspend fun invokeSuspend(): Any? {
        // Look the ids up batch by batch and collect the stored ones
        val iterator = Utils.splitIntoBatches(keys).iterator()
        // A HashSet drops ids returned by more than one batch; out is only a Collection view of
        // this set and is cast back after the loop.
        val set = HashSet<Any?>()
        var out: Collection<Any?> = set
        while (iterator.hasNext()) {
            val list = iterator.next()
            val dao = cache.database.accountDao
            val key = keyRef.route
            // The IN clause is built from the current batch alone, so no single query spans more
            // than one batch.
            val query = Strings.buildInClause(")",
                StringBuilder().append("SELECT DISTINCT itemId FROM StoredListItem WHERE owner = ? AND listKey = ? AND itemId IN ("),
                list)
            val ids = CoroutineRunner.runQuery(dao.db, true, false,
                StoredTranslationQuery(query, ownerId, key, list, 0.toByte()))
            Collections2.addAll(out, ids as Iterable<Any?>)
        }
        // If splitting produces no batch, the loop never runs and the result wraps an empty set.
        val result = out as HashSet<Any?>
        return PagedList(result, CollectionUtils.toList(result), 0L)
    }
}
