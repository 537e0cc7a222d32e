package unnamed

import com.fenbevex.tusky.db.AppDatabase

/** In the cache's transaction: takes the items with [ids] off the account's stored page [type] (kind 7). */
class TimelineStoreTask(
    val store: StoredTimelineCache,
    val account: Long,
    val type: TimelineType,
    val ids: List<String>,
    val completion: Any?,
    val kind: Int,
) : suspend (AppDatabase) -> Any? {
    override suspend fun invoke(database: AppDatabase): Any? =
        store.refreshPages(account, type.category, ids, listOf(type.route))
}
