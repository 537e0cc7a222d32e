package unnamed

import com.fenbevex.tusky.entity.Status

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException

/**
 * Keeps an owner's lists of posts, notifications, accounts and conversations in the local
 * database: it fetches pages through an UploadOptions, stores their entities, merges their list
 * rows, records failures and prunes removed items, and every method takes the owner id as its
 * first argument.
 */
class StoredTimelineCache(val database: CacheRepository) {
    /**
     * A missing state row still gives a PageInfo, with null refresh time, no failure, reachedEnd
     * false and no cursor.
     */
    suspend fun getPageInfo(l: Long, cw: TimelineType): PageInfo {
        val rp = database.accountDao.getState(l, cw.route)
        return rp.toPageInfo()
    }

    /** The stored state of the account's list under [cw] (RetryingCallRunner.isCompleteAfter); its value is null without one. */
    suspend fun find(l: Long, cw: TimelineType): StoredStateLookup = StoredStateLookup(database.accountDao.getState(l, cw.route))

    // The Room pager of a cached page (its ItemStream the windows' flow): its PagerSource, PagerOwner and
    // CacheRepository.observeTables wait; the window is read by readWindow.
    fun statusPagesFlow(l: Long, cw: TimelineType, pageSize: Int, initialRefreshKey: String?): Flow<FilterState>? {
        // Only post lists get a pager here; any other category goes to
        // ErrorReporter.invalidArgument.
        if (cw.category == ContentKind.STATUS) {
            // PagerOwner (out): readWindow reads the rows' statuses.
            return createPager(l, cw, pageSize, statusTableNames, initialRefreshKey, null)
        }
        ErrorReporter.invalidArgument(cw, " doesn't hold posts")
    }

    fun accountsFlow(l: Long, cw: TimelineType, pageSize: Int, initialRefreshKey: String?): ItemStream? {
        if (cw.category == ContentKind.ACCOUNT) {
            // The account pager watches StoredAccount as well as the list tables, and its row
            // mapper ApiCoroutine hands each row back unchanged.
            return createPager(l, cw, pageSize, listAndAccountTableNames, initialRefreshKey, ApiCoroutine(this, l, null, 0))
        }
        ErrorReporter.invalidArgument(cw, " doesn't hold accounts")
        return null
    }

    /**
     * Each pager gets its own CursorRef, so the window it last read is not shared with other
     * pagers; the caller's table names go to observeTables together with the source.
     */
    fun createPager(l: Long, cw: TimelineType, pageSize: Int, ss: Array<String>, initialRefreshKey: String?, tz: ((ByteSourceReader) -> ByteSourceReader)?): Flow<FilterState> {
        val cursorRef = CursorRef()
        val source = PagerSource(pageSize, l, null, tz, cw, cursorRef, this, initialRefreshKey)
        return database.observeTables(ss, source)
    }

    /**
     * Returns, in batch order, the batch items that are still stored for owner o and not hidden by
     * a tombstone dated at or after q, each paired with a cursor and a sort value; any other
     * category ordinal reports an error and yields null.
     */
    suspend fun loadUpdatedIds(o: Long, cw: TimelineType, qw: NotificationBatch, p: Long, q: Long): Serializable? {
        val g = database.statusDao
        val ids = qw.items.map { it.id }
        // Only items that are still stored for this owner are reported
        val stored = when (cw.category.ordinal) {
            // Ordinals 0 to 3 select the StoredStatus, StoredNotification, StoredAccount and
            // StoredConversation tables; ids are queried in chunks from SqlBatches.chunk so a
            // single IN clause stays bounded.
            0 -> SqlBatches.chunk(ids).flatMap { chunk ->
                val sql = Outlined.finishInClause(")", StringBuilder().append("SELECT id FROM StoredStatus WHERE owner = ? AND id IN ("), chunk)
                DbCalls.perform(g.db, true, false, StatusRowQuery(sql, o, chunk, 5)).map { it.id }
            }.toSet()

            1 -> SqlBatches.chunk(ids).flatMap { chunk ->
                val sql = Outlined.finishInClause(")", StringBuilder().append("SELECT id FROM StoredNotification WHERE owner = ? AND id IN ("), chunk)
                DbCalls.perform(g.db, true, false, RowIdQuery(sql, o, chunk, 9))
            }.toSet()

            2 -> SqlBatches.chunk(ids).flatMap { chunk ->
                val sql = Outlined.finishInClause(")", StringBuilder().append("SELECT id FROM StoredAccount WHERE owner = ? AND id IN ("), chunk)
                DbCalls.perform(g.db, true, false, RowIdQuery(sql, o, chunk, 8))
            }.toSet()

            3 -> SqlBatches.chunk(ids).flatMap { chunk ->
                val sql = Outlined.finishInClause(")", StringBuilder().append("SELECT id FROM StoredConversation WHERE owner = ? AND id IN ("), chunk)
                DbCalls.perform(g.db, true, false, RowIdQuery(sql, o, chunk, 7))
            }.toSet()

            else -> {
                ErrorReporter.noMatchingBranch()
                return null
            }
        }
        // Creation times are read only for streamable post lists; for other streamable lists the
        // lookup below misses and falls back to the item's own sortKey.
        val createdAt: Map<String, Long> = if (!cw.streamable || cw.category != ContentKind.STATUS) {
            emptyMap()
        } else {
            SqlBatches.chunk(ids).flatMap { chunk ->
                val sql = Outlined.finishInClause(")", StringBuilder().append("SELECT id, createdAt FROM StoredStatus WHERE owner = ? AND id IN ("), chunk)
                DbCalls.perform(g.db, true, false, StatusRowQuery(sql, o, chunk, 11))
            }.associate { it.id to it.createdAt }
        }
        val fz = loadTombstones(o, cw, q)
        val kept = qw.items.filter { stored.contains(it.id) && !fz(it) }
        return kept.mapIndexedTo(ArrayList(kept.size)) { i, sv ->
            // Only the last item of the page may carry the page's own cursor
            val s = sv.cursor ?: qw.nextCursor.takeIf { i == kept.size - 1 && sv === qw.items.last() }
            // Lists that are not streamable give every kept item the same value p.
            val l = if (cw.streamable) createdAt[sv.id] ?: sv.sortKey else p
            EntryResult(sv.id, s, l)
        }
    }

    /**
     * A fetch starts only when the query finds a row for p and that row is a gap placeholder (null
     * itemId); it then resumes from the gap's cursor in AnchoredSyncMode(p), and a real item or no
     * row yields EmptyValueHolder.
     */
    suspend fun syncOlder(l: Long, q: TimelineType, p: Long, r: UploadOptions): Any? {
        val h = database.accountDao
        var lastStored: StoredListItem? = DbCalls.perform(h.db, true, false, ItemAtQuery(l, q.route, p, 0))
        if (lastStored != null) {
            if (lastStored.itemId != null) {
                lastStored = null
            }
            if (lastStored != null) {
                return getCursors(l, q, lastStored.cursor, AnchoredSyncMode(p), r, false)
            }
        }
        return EmptyValueHolder
    }

    /**
     * Null cursor and REFRESH mode: the first page is fetched again.
     */
    suspend fun syncLatest(l: Long, cw: TimelineType, uv: UploadOptions): Any? {
        return getCursors(l, cw, null, SyncMode.REFRESH, uv, false)
    }

    /**
     * Fetches the page after cursor r and either records the failure or stores and merges it; an
     * owner that hasHasAccount rejects returns EmptyValueHolder before any request.
     */
    suspend fun getCursors(l: Long, q: TimelineType, r: String?, s: SyncMode, uv: UploadOptions, u: Boolean): Any? {
        if (!(Outlined.hasAccount(l, database.accounts) as Boolean)) return EmptyValueHolder
        // This time, read before the fetch, stamps both the stored entities and any failure row;
        // syncMerge also gets a second reading taken after storing.
        val key = database.clock.now()
        val qw: NotificationBatch
        try {
            // FetchSource(l), ScopedCalls.call and FetchCoroutine kind 12 written out: the pager's page after r.
            qw = uv.fetchPage(r)
            // The exception thrown here is caught by the generic handler below, so a repeated
            // cursor is recorded as a failure rather than ending in an endless loop.
            if (r != null && qw.nextCursor == r) {
                throw IllegalStateException("The server repeated a pagination cursor")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic handler so a cancelled coroutine is not
            // recorded as a failed fetch.
            throw e
        } catch (e: AccountMismatchException) {
            // A page for a different account is dropped without any write.
            return EmptyValueHolder
        } catch (e: Exception) {
            val detailed = database.detailedErrors.get() as Boolean
            val reason = FailureReason.fromException(e, detailed)
            return database.runInTransaction(
                FailureRecorder(
                    this,
                    l,
                    q,
                    key,
                    reason,
                    e,
                    null
                )
            )
        }
        val wm = toBatch(qw)
        // Entities are stored first; the list rows are then merged in their own transaction.
        val fo = database.storeIfNewer(l, key, wm)
        return database.runInTransaction(
            // SyncMergeContinuation: syncMerge.
            { syncMerge(l, q, key, fo, qw, database.clock.now(), s, r, u) }
        )
    }

    suspend fun syncMissing(l: Long, p: TimelineType, q: UploadOptions): Any? {
        val h = database.accountDao
        val stateRow = h.getState(l, p.route)
        // A list marked as ended is left alone.
        if (stateRow != null && stateRow.reachedEnd) return EmptyValueHolder
        // The cursor comes from the state row, or failing that from the item KeyedItemQuery
        // returns; with neither, only an empty list is refreshed from the top.
        var g = stateRow?.nextCursor
        if (g == null) {
            val lastItem: StoredListItem? = DbCalls.perform(h.db, true, false, KeyedItemQuery(l, p.route, 12))
            g = lastItem?.cursor
        }
        if (g != null) {
            return getCursors(l, p, g, SyncMode.LATEST, q, false)
        }

        val items: List<StoredListItem> = DbCalls.perform(h.db, true, false, ItemListQuery(l, p.route, 1))
        return if (items.isEmpty()) {
            syncLatest(l, p, q)
        } else {
            EmptyValueHolder
        }
    }

    /**
     * Stores a page the caller already holds, with no cursor, under timestamp p; an empty list
     * returns at once with no writes.
     */
    suspend fun saveStatuses(l: Long, q: TimelineType, list: List<CacheItem>, p: Long): Any? {
        if (list.isEmpty()) {
            return Unit
        }

        val r = NotificationBatch(null, list)
        val wm = toBatch(r)
        val fo = database.storeIfNewer(l, p, wm)

        database.runInTransaction(
            SaveCoroutine(
                this,
                l,
                fo,
                q,
                r,
                database.clock.now(),
                p,
                null
            )
        )

        return Unit
    }

    /**
     * Removes the given ids of kind bw from each of the owner's lists; with keys null, the lists
     * are looked up in chunks and deduplicated because several chunks can name one list.
     */
    suspend fun refreshPages(l: Long, bw: ContentKind, ids: List<String>, keys: List<String>?): Any? {
        val h = database.accountDao
        if (ids.isEmpty()) {
            return Unit
        }
        val removedIds = ids.toSet()
        val listKeys = keys ?: SqlBatches.chunk(removedIds).flatMap { chunk ->
            database.accountDao.findKeysContaining(l, bw.label, chunk)
        }.distinct()

        for (listKey in listKeys) {
            val entries = h.getItems(l, listKey)
            // Lists without a matching entry of this kind are left untouched; once a list
            // qualifies, entries are dropped by id alone.
            if (!entries.any { removedIds.contains(it.itemId) && it.kind == bw.label }) continue

            val remaining = ArrayList(entries.filter { !removedIds.contains(it.itemId) })
            var stateRow = h.getState(l, listKey)
            // Collapse neighbouring gap placeholders into one
            var w = 1
            // w is not advanced after a removal so the new neighbour is checked too; for example
            // [a, gap, gap, b] becomes [a, gap, b].
            while (w < remaining.size) {
                if (remaining[w].itemId == null && remaining[w - 1].itemId == null) {
                    remaining.removeAt(w)
                    continue
                }
                w++
            }
            val first = remaining.firstOrNull()
            // The emptiness check matters because an empty list also gives a null itemId here.
            if (first?.itemId == null && remaining.isNotEmpty()) {
                remaining.removeAt(0)
            }
            // A trailing gap becomes the list's next cursor
            val last = remaining.lastOrNull()
            if (last != null && last.itemId == null) {
                remaining.removeAt(remaining.size - 1)
                if (stateRow == null) {
                    stateRow = StoredListStateRow(l, listKey, null, null, null, false, null)
                }
                // Example: [a, b, gap] becomes [a, b], and the gap's cursor is kept as nextCursor
                // with reachedEnd false, so the list can still load further.
                h.upsertState(stateRow.copy(reachedEnd = false, nextCursor = last.cursor))
            }

            // Only rows that are no longer kept are deleted, matched by rowId and deleted in
            // chunks.
            val keptRows = remaining.mapTo(HashSet()) { it.rowId }
            val droppedRows = entries.map { it.rowId }.filter { !keptRows.contains(it) }
            for (chunk in SqlBatches.chunk(droppedRows)) {
                database.accountDao.deleteItems(l, listKey, chunk)
            }
        }
        return Unit
    }

    /**
     * Builds a predicate for a list from its category's tombstone kinds, considering only
     * tombstones with deletedAt at or after l1.
     */
    suspend fun loadTombstones(l: Long, cw: TimelineType, l1: Long): (CacheItem) -> Boolean {
        val list = when (cw.category.ordinal) {
            0 -> buildList {
                // Routes beginning with "user:" skip author and domain tombstones; the home list
                // also adds the home-only and muted kinds.
                if (!cw.route.startsWith("user:")) {
                    addAll(listOf("author", "domain"))
                }
                if (cw == TimelineType.HOME) {
                    addAll(listOf("author-home", "muted-conversation", "muted-post"))
                }
            }

            1 -> listOf("notifier", "muted-conversation", "muted-post")
            else -> emptyList()
        }
        if (list.isEmpty()) {
            return NoFilter(29)
        }
        val g = database.statusDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM StoredTombstone WHERE owner = ? AND kind IN (")
        val size = list.size
        SqlText.appendPlaceholders(builder, size)
        val s = builder.append(") AND deletedAt >= ").append("?").toString()
        val rows = DbCalls.perform(g.db, true, false, TombstoneQuery(s, l, list, size, l1))
        // Target ids are grouped by kind, for example {"author": {...}, "muted-post": {...}}.
        val byKind = rows.groupBy({ it.kind }, { it.targetId }).mapValues { it.value.toSet() }
        if (byKind.isEmpty()) {
            return NoTombstonesFilter(0)
        }
        return TombstoneFilter(byKind, 13)
    }

    /**
     * list holds the rows stored before the merge and q holds the merged result.
     */
    suspend fun storeListItems(o: Long, cw: TimelineType, list: List<StoredListItem>, q: MergedList): Any? {
        val h = database.accountDao
        if (!q.replaceAll) {
            val byRow = list.associateBy { it.rowId }
            val newRows = q.items.mapTo(HashSet()) { it.rowId }
            val droppedRows = list.map { it.rowId }.filter { !newRows.contains(it) }
            for (chunk in SqlBatches.chunk(droppedRows)) {
                database.accountDao.deleteItems(o, cw.route, chunk)
            }
            // Rows equal to the stored row with the same rowId are not rewritten; new rows have no
            // stored match and are always inserted.
            val changed = q.items.filter { byRow[it.rowId] != it }
            if (changed.isNotEmpty()) {
                DbCalls.perform(h.db, false, true, ItemInsert(h, changed, 25))
            }
            return Unit
        }
        // When replaceAll is set, this write runs for the route before every merged item is
        // inserted.
        DbCalls.perform(h.db, false, true, KeyedItemQuery(o, cw.route, 13))
        DbCalls.perform(h.db, false, true, ItemInsert(h, q.items, 25))
        return Unit
    }

    companion object {

        /** A page's state from its state row (PagedListLoader's call). */
        @JvmName("pageInfoOf")
        fun toPageInfo(row: StoredListStateRow?): PageInfo = row.toPageInfo()

        val listTableNames = arrayOf("StoredListItem", "StoredListState")
        /**
         * Each array extends the one before it, so a post list also watches the list tables.
         */
        val statusTableNames = arrayOf(*listTableNames, "StoredStatus", "StoredAccount", "PendingAction")
        val statusAndNotificationTableNames = arrayOf(*statusTableNames, "StoredNotification")
        val listAndAccountTableNames = arrayOf(*listTableNames, "StoredAccount")
        val statusAndConversationTableNames =
            arrayOf(*statusTableNames, "StoredConversation")

        /**
         * Collects the entities of a page by item type; placeholders add nothing, and an item of
         * any other type aborts the whole batch with null.
         */
        fun toBatch(qw: NotificationBatch): AdminActionSink? {
            val wm = AdminActionSink()
            for (sv in qw.items) {
                when (sv) {
                    is StatusItem -> wm.putStatus(sv.status)

                    is AccountItem -> wm.putAccount(sv.account)

                    is WrappedValue -> wm.putValue(sv.inner)

                    is NotificationItem -> {
                        val wh = sv.notification ?: continue
                        wm.putNotificationAccount(wh.account)
                        // A notification with no status still has its account stored, but the
                        // notification itself is not added.
                        val status = (wh.status ?: continue)
                        wm.putStatus(status)
                        wm.notifications.put(wh.id, wh)
                    }

                    is PlaceholderItem2 -> continue

                    else -> {
                        ErrorReporter.noMatchingBranch()
                        return null
                    }
                }
            }
            return wm
        }

        /**
         * True only when the item with id s exists and the element right after it is a gap; for s
         * = a, [a, gap] gives true and [a] gives false.
         */
        fun hasGapAfter(s: String?, list: List<StoredListItem>): Boolean {
            if (s != null) {
                val index = list.indexOfFirst { it.itemId == s }
                if (index != -1) {
                    val next = index + 1
                    val nextItem = list.getOrNull(next)
                    // The bound check keeps the null from getOrNull past the end from counting as
                    // a gap.
                    if (nextItem?.itemId == null && next < list.size) {
                        return true
                    }
                }
                return false
            }
            return false
        }

        /**
         * A post counts as muted when its own id or its conversation id is listed under the
         * matching muted kind.
         */
        fun isMuted(status: Status, map: LinkedHashMap<String, Set<String>>): Boolean {
            val set = map["muted-post"]
            val empty = emptySet<String>()
            if (!(set ?: empty).contains(status.id)) {
                val set2 = map["muted-conversation"] ?: empty
                val conversationId = status.conversationId
                // An empty conversation id is looked up as null, so it matches no entry.
                if (!set2.contains(if (conversationId.isEmpty()) null else conversationId)) {
                    return false
                }
            }
            return true
        }

        fun StoredListStateRow?.toPageInfo(): PageInfo {
            val l = this?.refreshedAt
            // A failure key that matches no FailureReason still yields a failure, with a null
            // reason; a missing failedAt becomes 0.
            val tv = this?.failureKey?.let {
                ListFailure(
                    FailureReason.entries.firstOrNull { reason -> reason.key == it },
                    this.failedAt ?: 0L,
                )
            }
            val z = this?.reachedEnd ?: false
            val s = this?.nextCursor

            return PageInfo(l, tv, z, s)
        }

    }
}

/** A stored list state looked up by owner and key: [value] is the row, null when none is stored. */
class StoredStateLookup(val value: StoredListStateRow?)

/**
 * Reads the window of [pageSize] rows of the owner's cached page [type] from the status [key] (the
 * top when null), [map] applied to its rows; [cursorRef] keeps the window last read.
 */
class PagerSource(
    private val pageSize: Int,
    private val owner: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val map: ((ByteSourceReader) -> ByteSourceReader)?,
    private val type: TimelineType,
    private val cursorRef: CursorRef,
    private val cache: StoredTimelineCache,
    private val key: String?,
) : suspend () -> FilterState {
    /**
     * Every read also replaces the window held in cursorRef, so cursorRef always reflects the most
     * recent read.
     */
    override suspend fun invoke(): FilterState = cache.readWindow(owner, type, pageSize, key, map).also { cursorRef.value = it }
}


/** The windows' flow of a cached page (createPager's). */
typealias ItemStream = Flow<FilterState>

/** Kind 0: the row mapper of the owner's cached account page; its rows pass as read. */
class ApiCoroutine(val cache: StoredTimelineCache, val owner: Long, val completion: Any?, val kind: Int) : (ByteSourceReader) -> ByteSourceReader {
    // Each row is returned as it was passed in.
    override fun invoke(row: ByteSourceReader): ByteSourceReader = row
}
