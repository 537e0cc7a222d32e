package unnamed

import com.fenbevex.tusky.components.store.StoreCodec
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.entity.Status

/**
 * Clears the account's stored page [listKey]; the result holds the last position it had, or is null when the
 * page held nothing.
 */
suspend fun AppDatabase.clearStatuses(accountId: Long, listKey: String): ClearedPage? {
    val items = listDao().getItems(accountId, listKey)
    if (items.isEmpty()) return null
    listDao().deleteItems(accountId, listKey, items.map { it.position })
    return ClearedPage(items.maxOf { it.position })
}

/** The account's stored status [statusId] with when it was fetched, or null when none is stored. */
suspend fun AppDatabase.clearHome(accountId: Long, statusId: String): FetchResult? =
    storedRow("SELECT json, fetchedAt FROM StoredStatus WHERE owner = ? AND id = ?", accountId, statusId)?.let { (json, fetchedAt) ->
        FetchResult(fetchedAt, StoreCodec().deserializeStatus(json))
    }

/** The account's stored notification [id] with when it was fetched, or null when none is stored. */
suspend fun AppDatabase.clearNotifications(accountId: Long, id: String): FetchResult? =
    storedRow("SELECT json, fetchedAt FROM StoredNotification WHERE owner = ? AND id = ?", accountId, id)?.let { (json, fetchedAt) ->
        FetchResult(fetchedAt, StoreCodec().gson.fromJson(json, com.fenbevex.tusky.entity.Notification::class.java))
    }

private suspend fun AppDatabase.storedRow(sql: String, owner: Long, id: String): Pair<String, Long>? =
    androidx.room.util.performSuspending(this, true, false) { connection ->
        connection.prepare(sql).use {
            it.bindLong(1, owner)
            it.bindText(2, id)
            if (it.step()) Pair(it.getText(0), it.getLong(1)) else null
        }
    }

/** The direct conversation a direct status belongs to: its author's and mentioned accounts, sorted; null for other statuses. */
fun relatedPageId(status: Status, authorId: String, username: String): String? =
    if (status.visibility != Status.Visibility.DIRECT) null
    else "direct:" + (status.mentions.map { it.username } + username).distinct().sorted().joinToString(",")

/** The conversation's page of direct posts, as threads or as posts. */
fun relatedPageKey(relatedId: String, threads: Boolean): TimelineType = ThemeUtils.directTimeline(relatedId, threads)

/** The stored state of the account's page [key]; its head is when the page was last loaded, null for a page not cached. */
suspend fun StoredTimelineCache.findPage(accountId: Long, key: TimelineType): PageInfo = getPageInfo(accountId, key)

val PageInfo.head: Long? get() = refreshedAt

/** Adds the entries to the account's page [key]. */
suspend fun StoredTimelineCache.insertEntries(accountId: Long, key: TimelineType, entries: List<CacheItem>, baseKey: Long) =
    saveStatuses(accountId, key, entries, baseKey)

/** A status as a page lists it, under [entryKey] or, with none, its own id. */
fun PageEntry(status: Status, entryKey: String?): CacheItem = StatusItem(status, entryKey ?: status.id)
