package unnamed

import android.net.Uri
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.fenbevex.tusky.components.store.StoreCodec
import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.function.Supplier
import kotlin.coroutines.CoroutineContext
import retrofit2.HttpException
import retrofit2.Response

/*
 * What CacheRepository and StoredTimelineCache call that no file held: the clock, the change notice,
 * the rows a fetched batch becomes (StoredStatus, StoredAccount, StoredNotification, as StoreCodec
 * makes them), the statuses read back from them, and the page write of saved entries.
 */

/**
 * The cache's clock (CacheRepository's dispatcherHelper, kind 5): the wall clock; and TimelineViewModel's
 * timeline source: the cached page [timelineId] and the [call] that fetches a page of it older than a max id.
 */
class Clock(val kind: Byte) {
    lateinit var timelineId: TimelineType
    lateinit var call: suspend (ApiService, String?, Int) -> Response<List<Status>>

    constructor(timelineId: TimelineType, call: suspend (ApiService, String?, Int) -> Response<List<Status>>) : this(0) {
        this.timelineId = timelineId
        this.call = call
    }

    fun now(): Long = System.currentTimeMillis()

    /** The time a batch of rows is written at (a stored list item's date). */
    fun nextKey(): Long = now()

    /** A row's version: rises with each call, never below the wall clock's milliseconds. */
    fun nextSequence(): Long = Clock.nextSequence()

    companion object {
        private var lastSequence = 0L

        /**
         * A row's version, one sequence for every clock, so no two writes of a row share one (the
         * status loader keeps a row decoded under its version).
         */
        @Synchronized
        fun nextSequence(): Long {
            lastSequence = maxOf(lastSequence + 1, System.currentTimeMillis())
            return lastSequence
        }
    }
}

/** The timeline cache's fetch argument: pages of [source]'s timeline through [api], [pageSize] statuses each. */
class TimelinePager(val source: Clock, val api: ApiService, val pageSize: Int) : UploadOptions {
    override val emptyValue: Any? = null

    override suspend fun fetchPage(cursor: String?): NotificationBatch {
        val response = source.call(api, cursor, pageSize)
        val statuses = response.body()
        if (!response.isSuccessful || statuses == null) throw HttpException(response)
        return NotificationBatch(EntityConverters.findNextLinkOrNull(response, statuses, "max_id"), statuses.map { StatusItem(it, it.id) })
    }
}

/** A failed fetch (FailureRecorder): why. */
class GapFailed(val reason: FailureReason)

/** A merged fetch (syncMerge): the fetched ids, and whether a gap still follows them. */
class GapLoaded(ids: List<String>, val advanced: Boolean) {
    val ids: ArrayList<String> = ArrayList(ids)
}

/** Whether a failed fetch records the HTTP status' own reason (FailureReason.fromException): it does. */
val CacheRepository.detailedErrors: Supplier<Boolean> get() = Supplier { true }

/** StoredTimelineCache.getCursors' failure record, in the cache's transaction: the page's state keeps the failure. */
class FailureRecorder(
    val cache: StoredTimelineCache,
    val owner: Long,
    val type: TimelineType,
    val startedAt: Long,
    val reason: FailureReason,
    val error: Exception,
    val completion: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(database: Any?): Any {
        val dao = cache.database.accountDao
        val state = dao.getState(owner, type.route) ?: StoredListStateRow(owner, type.route, null, null, null, false, null)
        dao.upsertState(state.copy(failedAt = startedAt, failureKey = reason.key))
        return GapFailed(reason)
    }
}

/** A page row of syncMerge before buildFilterResult numbers it. */
class PendingEntry(val itemId: String?, val cursor: String?, val date: Long, val position: Long?)

fun StoredListItem.toStoredEntry() = PendingEntry(itemId, cursor, date, position)

/** How a merged page ends: its end reached, or the cursor of its next page. */
class ErrorInfo(val exhausted: Boolean, val anchorId: String?)

/** A merged page: its rows, how it ends, and whether its rows replace the page (else only changed rows are written). */
class MergeResult(val items: List<StoredListItem>, val error: ErrorInfo?, val replaceAll: Boolean)

/** Adds the fetched entries from..to to the merged rows (an entry stored before keeps its cursor where it has none). */
fun appendRange(fresh: List<EntryResult>, oldMap: Map<String, Int>, merged: MutableList<PendingEntry>, updatedAt: Long, remaining: List<StoredListItem>, from: Int, to: Int) {
    for (entry in fresh.subList(from, to)) {
        val old = oldMap[entry.id]?.let { remaining[it] }
        merged += PendingEntry(entry.id, entry.cursor ?: old?.cursor, entry.sortKey, old?.position)
    }
}

/** The merged rows as the page's rows, position 0 the newest. */
fun buildFilterResult(owner: Long, type: TimelineType, merged: List<PendingEntry>, end: ErrorInfo?) = MergeResult(
    merged.mapIndexed { position, e -> StoredListItem(owner, type.route, position.toLong(), type.category.label, e.itemId, e.cursor, e.date) },
    end,
    false,
)

/** The page's rows with the corrections put back in, newest first. */
fun mergeChanges(owner: Long, type: TimelineType, items: List<StoredListItem>, corrections: List<EntryResult>, updatedAt: Long, replace: Boolean) =
    buildFilterResult(owner, type, (items.map { it.toStoredEntry() } + corrections.map { PendingEntry(it.id, it.cursor, it.sortKey, null) }).sortedByDescending { it.date }, null)

/** Writes the merged page over the [stored] rows: those it no longer holds go. */
suspend fun StoredTimelineCache.pruneMissing(owner: Long, type: TimelineType, stored: List<StoredListItem>, result: MergeResult) {
    storeListItems(owner, type, stored, MergedList(result.items, result.replaceAll))
}

/**
 * CacheRepository's notificationSync: after a save it tells the database's table observers; the
 * first commit's callers read and write the stored snapshots through it ([snapshots]).
 */
class SyncNotifier(val cache: CacheRepository, val scope: ScopeProvider, val accounts: (Long) -> Boolean) {
    val snapshots: SnapshotRepository = SnapshotRepository(cache)

    fun notifyChanged() {
        cache.database.invalidationTracker.refreshAsync()
    }
}

/** StoredTimelineCache's names: the account check and the clock. */
val CacheRepository.accounts: (Long) -> Boolean get() = accountProvider
val CacheRepository.clock: Clock get() = dispatcherHelper
val CacheRepository.ioContext: CoroutineContext get() = dispatcher

/** RequestRunner's names for the same: the account check and the database's context. */
val CacheRepository.cachedAccounts: (Long) -> Boolean get() = accountProvider
val CacheRepository.dbContext: CoroutineContext get() = dispatcher

/** A cached notification item of a fetched page (StoredTimelineCache.toBatch). */
class NotificationItem(@JvmField val notification: Notification?) : CacheItem() {
    override fun getId(): String? = notification?.id
    override fun getCreatedAt(): Long? = notification?.createdAt?.time
}

/** A listed account known only by its id (ListMembershipManager). */
class PlaceholderItem2(@JvmField val accountKey: String) : CacheItem() {
    override fun getId(): String = accountKey
}

/** A page's new rows for StoredTimelineCache.storeListItems: all of them replace the page, or only changed rows are written. */
class MergedList(@JvmField val items: List<StoredListItem>, @JvmField val replaceAll: Boolean)

private fun SQLiteConnection.run(sql: String, vararg values: Any?) = prepare(sql).use {
    values.forEachIndexed { index, value ->
        when (value) {
            null -> it.bindNull(index + 1)
            is Long -> it.bindLong(index + 1, value)
            is Boolean -> it.bindLong(index + 1, if (value) 1L else 0L)
            else -> it.bindText(index + 1, value.toString())
        }
    }
    it.step()
}

/** Writes the sink's statuses, accounts and notifications as the owner's rows, fetched at [timestamp]. */
suspend fun CacheRepository.writeSink(codec: StoreCodec, owner: Long, timestamp: Long, sink: AdminActionSink) {
    performSuspending(database, false, true) { connection ->
        for (status in sink.statuses.values) {
            val row = codec.toStoredStatus(status)
            connection.run(
                // A row written from an answer started later (a status action's result) is kept.
                "INSERT OR REPLACE INTO StoredStatus (owner, id, json, authorId, reblogId, inReplyToId, conversationId, createdAt, fetchedAt, startedAt, version) SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? WHERE NOT EXISTS (SELECT 1 FROM StoredStatus WHERE owner = ? AND id = ? AND startedAt > ?)",
                owner, status.id, row.json, row.authorId, row.reblogId, row.inReplyToId, row.conversationId, row.createdAt, timestamp, timestamp, Clock.nextSequence(),
                owner, status.id, timestamp,
            )
        }
        for (account in sink.accounts.values) {
            val domain = Uri.parse(account.url).host.orEmpty().lowercase().ifEmpty { null }
            connection.run(
                "INSERT OR REPLACE INTO StoredAccount (owner, id, json, acct, domain, complete, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                owner, account.id, codec.gson.toJson(account), account.username.lowercase(), domain, true, timestamp, timestamp, Clock.nextSequence(),
            )
        }
        for (notification in sink.notifications.values) {
            val row = codec.toStoredNotification(notification)
            connection.run(
                "INSERT OR REPLACE INTO StoredNotification (owner, id, json, type, accountId, statusId, targetId, createdAt, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                owner, notification.id, row.json, row.type, row.accountId, row.statusId, row.targetId, row.createdAt, timestamp, timestamp, Clock.nextSequence(),
            )
        }
    }
}

private fun SQLiteConnection.json(sql: String, owner: Long, id: String): JsonObject? = prepare(sql).use {
    it.bindLong(1, owner)
    it.bindText(2, id)
    if (it.step()) JsonParser.parseString(it.getText(0)).asJsonObject else null
}

/** The status' stored JSON with its author and boosted status put back, or null when a part is not stored. */
private fun SQLiteConnection.statusJson(owner: Long, id: String): JsonObject? {
    val status = json("SELECT json FROM StoredStatus WHERE owner = ? AND id = ?", owner, id) ?: return null
    val (authorId, reblogId) = prepare("SELECT authorId, reblogId FROM StoredStatus WHERE owner = ? AND id = ?").use {
        it.bindLong(1, owner)
        it.bindText(2, id)
        it.step()
        it.getText(0) to if (it.isNull(1)) null else it.getText(1)
    }
    status.add("account", json("SELECT json FROM StoredAccount WHERE owner = ? AND id = ?", owner, authorId) ?: return null)
    if (reblogId != null) status.add("reblog", statusJson(owner, reblogId) ?: return null)
    return status
}

/**
 * The owner's stored statuses of [ids], by id (those not stored, or whose author is not, are left
 * out), with their queued actions applied (the cache's status loader).
 */
suspend fun CacheRepository.statusesById(owner: Long, ids: List<String>): Map<String, Status> =
    caches.loadStatusBatch(owner, ids).mapValues { it.value.source }

/** The owner's stored statuses of [ids] as stored (no queued action applied), by id. */
private suspend fun CacheRepository.storedStatusesById(owner: Long, ids: List<String>): Map<String, Status> =
    performSuspending(database, true, false) { connection ->
        ids.mapNotNull { id -> connection.statusJson(owner, id)?.let { id to store.deserializeStatus(it.toString()) } }.toMap()
    }

/** statusSync.update: writes the stored status as [update] gives it back; false when it is not stored. */
suspend fun StoredTimelineCache.update(owner: Long, statusId: String, timestamp: Long, update: (Status) -> Status): Boolean {
    val status = database.storedStatusesById(owner, listOf(statusId))[statusId] ?: return false
    val sink = AdminActionSink()
    sink.addStatus(update(status))
    database.writeSink(database.store, owner, timestamp, sink)
    return true
}

/**
 * StoredTimelineCache.saveStatuses' write, in the cache's transaction: the saved entries that are
 * stored and not hidden by a tombstone (loadUpdatedIds) go to the top of the page, newest first,
 * above its other rows; the page's rows are then written anew, position 0 the newest.
 */
class SaveCoroutine(
    val cache: StoredTimelineCache,
    val owner: Long,
    val stored: Unit?,
    val type: TimelineType,
    val batch: NotificationBatch,
    val now: Long,
    val startedAt: Long,
    val completion: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(database: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = cache.loadUpdatedIds(owner, type, batch, now, startedAt) as? List<EntryResult> ?: return Unit
        val rows = cache.database.accountDao.getItems(owner, type.route)
        val ids = entries.mapTo(HashSet()) { it.id }
        val kind = type.category.label
        val top = entries.map { StoredListItem(owner, type.route, 0, kind, it.id, it.cursor, it.sortKey) }
        val page = (top + rows.filter { it.itemId == null || it.itemId !in ids }).mapIndexed { position, row ->
            StoredListItem(owner, type.route, position.toLong(), row.kind, row.itemId, row.cursor, row.date)
        }
        return cache.storeListItems(owner, type, rows, MergedList(page, true))
    }
}

/** The owner's stored relationship with [accountId] and when it was fetched, or null where none is stored. */
suspend fun CacheRepository.findEntity(owner: Long, accountId: String): TimestampedValue? =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT json, fetchedAt FROM StoredRelationship WHERE owner = ? AND accountId = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, accountId)
            if (it.step()) TimestampedValue(store.deserializeInstance(it.getText(0)), it.getLong(1)) else null
        }
    }

/**
 * The owner's stored relationship with [accountId] (a StoredRelationship row, the JSON StoreCodec reads
 * back), written as [update] gives it back at [timestamp]; [update] gets null where none is stored.
 */
suspend fun CacheRepository.updateOrUpsertConversationStatus(owner: Long, accountId: String, timestamp: Long, update: (Relationship?) -> Relationship) {
    performSuspending(database, false, true) { connection ->
        val stored = connection.prepare("SELECT json FROM StoredRelationship WHERE owner = ? AND accountId = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, accountId)
            if (it.step()) store.deserializeInstance(it.getText(0)) else null
        }
        connection.run(
            "INSERT OR REPLACE INTO StoredRelationship (owner, accountId, json, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?)",
            owner, accountId, store.gson.toJson(update(stored)), timestamp, timestamp, Clock.nextSequence(),
        )
    }
}
