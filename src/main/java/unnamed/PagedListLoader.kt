/*
 * Builds one page of stored timeline items for an account and timeline type, starting from a
 * cursor id that comes either from a stored query lookup or from the shared CursorRef. It reads
 * limit + 1 rows to learn whether more follow, checks whether the cursor item exists, and resolves
 * item ids through paramsProvider. It returns a PagedList holding the built entries plus a flat
 * list of the rows and loaded values.
 */
package unnamed

import java.util.ArrayList

class PagedListLoader(
    private val limit: Int,
    private val account: Long,
    private val paramsProvider: suspend (List<String>) -> Map<String, PagedList>,
    private val timelineType: TimelineType,
    private val cursor: CursorRef,
    private val repository: StoredTimelineCache,
    private val query: String?,
) {
    suspend operator fun invoke(): PagedList {
        val db = repository.db
        val storedId: Long? = if (query != null) {
            runDatabaseCall(db.listDao.database, true, false, CursorIdQuery(account, timelineType.key, query))
        } else {
            null
        }
        // An id found for the query wins over the previous cursor value, and the choice is written
        // back so the next call resumes from it.
        val cursorId = storedId ?: cursor.value as Long?
        cursor.value = cursorId

        // One row beyond the limit tells whether another page follows
        val status: List<StoredListItem> = if (cursorId != null) {
            runDatabaseCall(
                db.listDao.database,
                true,
                false,
                ItemsFromIdQuery(account, timelineType.key, cursorId, limit + 1, 0.toByte()),
            )
        } else {
            runDatabaseCall(db.listDao.database, true, false, FirstItemsQuery(account, timelineType.key, limit + 1))
        }
        val boost: Boolean = if (cursorId != null) {
            runDatabaseCall(
                db.listDao.database,
                true,
                false,
                ItemExistsQuery(account, timelineType.key, cursorId, 1.toByte()),
            )
        } else {
            false
        }
        val pageInfo: StoredListStateRow? = db.listDao.loadState(account, timelineType.key)

        // Only limit rows become entries: with limit 20 and 21 rows read, 20 are kept and hasMore
        // is true below.
        val oldItem = status.take(limit)
        val itemIds = ArrayList<String>()
        for (item in oldItem) {
            val itemId = item.itemId
            if (itemId != null) {
                itemIds.add(itemId)
            }
        }
        val loaded = paramsProvider(itemIds)

        // The capacity is only a starting size and the list grows if more loaded items are added.
        val mutableParams = ArrayList<Any?>(oldItem.size * 2 + 3)
        // The header order is row count, then the existence flag, then the state row or Unit when
        // none is stored.
        mutableParams.add(status.size)
        mutableParams.add(boost)
        mutableParams.add(pageInfo ?: Unit)

        val recentStatuses = ArrayList<ByteSourceReader>()
        for (item in oldItem) {
            mutableParams.add(item)
            val itemId = item.itemId
            // Rows without an itemId become plain entries, while rows whose itemId paramsProvider
            // did not return are left out of the entries but stay in mutableParams.
            val entry = if (itemId == null) {
                PlainListEntry(item.id, item.payload)
            } else {
                val toPageInfo = loaded[itemId]
                if (toPageInfo == null) {
                    null
                } else {
                    mutableParams.addAll(toPageInfo.items)
                    ResolvedListEntry(item.id, itemId, toPageInfo.data, toPageInfo.items)
                }
            }
            if (entry != null) {
                recentStatuses.add(entry)
            }
        }

        return PagedList(
            FilterState(recentStatuses, StoredTimelineCache.toPageInfo(pageInfo), status.size > limit, boost),
            mutableParams,
            0
        )
    }
}
