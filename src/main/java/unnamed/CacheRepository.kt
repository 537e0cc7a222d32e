package unnamed

import androidx.room.withTransaction
import com.fenbevex.tusky.components.store.StoreCodec
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CacheRepository(
    val database: AppDatabase,
    accountProvider: (Long) -> Boolean,
    val statusCallback: (Any?) -> Any?,
    scope: ScopeProvider
) {
    val accountProvider: (Long) -> Boolean = accountProvider
    val dispatcherHelper: Clock = Clock(5.toByte())
    /** The clock the chat store stamps what it fetches with (ChatRepository.currentTime). */
    val timeProvider: TimeProvider.Source = TimeProvider.Source { dispatcherHelper.now() }
    val dispatcher: CoroutineContext = Defaults2.DEFAULT
    val store: StoreCodec = StoreCodec()
    /** Orders the repository's writes that take it (LockedCacheWriter). */
    val lock: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()
    val statusDao: AppDatabase2 = database.conversationDao()
    val notificationDao: SyncStore = database.pendingActionDao()
    val accountDao: DispatcherContext = database.listDao()
    val pendingActionDao: SyncStore = database.pendingActionDao()
    // val auxiliaryDao: AuxiliaryDao = database.auxiliaryDao() (waits for AuxiliaryDao)
    /** Writes what the server sent over the stored rows (RangeFetchCoroutine). */
    val timelineSync: ServerSyncer = ServerSyncer(statusDao, store, dispatcherHelper)
    val timelineDao: StoredTimelineCache = StoredTimelineCache(this)
    val statusSync: StoredTimelineCache = timelineDao
    val cache: StoredTimelineCache = timelineDao
    val notificationSync: SyncNotifier = SyncNotifier(this, scope, accountProvider)
    val statusWriter: StoredTimelineCache = timelineDao
    val timelineStore: StoredTimelineCache = timelineDao
    val relationshipDao: TranslationStore = TranslationStore(database)
    /** The queued actions (PendingActionLookup reads them) and the clock that stamps their attempts. */
    val entryDao: SyncStore get() = pendingActionDao
    val clock: Clock get() = dispatcherHelper
    /** The cache's settings as the timelines read them, from when the cache was made. */
    val settings: CacheSettings = CacheSettings(dispatcherHelper.now())
    /** Whether an account's cache is kept (ConversationSummaryBuilder asks it). */
    val accountIds: (Long) -> Boolean get() = accountProvider
    /** Reads the participants out of stored posts and accounts. */
    val serializer: ConversationCodec get() = ConversationCodec(store)
    /** The stored conversations and their latest posts. */
    val conversationDao: ConversationSummaryStore get() = ConversationSummaryStore(statusDao.db, store)
    /** The cache's rows by fetch time (SequentialSyncCoroutine). */
    val cacheDao: StoreRangeDao get() = StoreRangeDao(database)
    // val accountWriter: AccountCacheWriter = AccountCacheWriter(this) (waits for AccountCacheWriter)
    /** Reads the stored rows back, keeping the decoded ones in memory (accounts, statuses, notifications, relationships); emptied with the stored posts (CacheClearCoroutine). */
    val caches: CachedStatusLoader = CachedStatusLoader(statusDao, accountDao, store)
    /** The accounts' stored groups (the tab preferences' group picker reads them first). */
    val groupRepository: GroupRepository by lazy { GroupRepository(this) }

    suspend fun updateStatusCache(accountId: Long, statusId: String, timestamp: Long, update: (Status) -> Status): Boolean {
        // A rejected account returns false without touching the database.
        if (!accountProvider(accountId)) {
            return false
        }
        return withContext(dispatcher) { statusSync.update(accountId, statusId, timestamp, update) }
    }

    /**
     * Returns null when nothing was saved, whether the cache was empty or the account was
     * rejected.
     */
    suspend fun storeIfNewer(accountId: Long, timestamp: Long, cache: AdminActionSink?): Unit? {
        if (cache != null && !cache.isEmpty() && accountProvider(accountId)) {
            return withContext(dispatcher) { store.save(accountId, timestamp, cache) }
        }
        return null
    }

    suspend fun clearStatusesForAccount(accountId: Long, statusId: String) =
        withContext(dispatcher) { database.clearStatuses(accountId, statusId) }

    suspend fun clearHomeTimeline(accountId: Long, statusId: String) =
        withContext(dispatcher) { database.clearHome(accountId, statusId) }

    suspend fun clearNotifications(accountId: Long, statusId: String) =
        withContext(dispatcher) { database.clearNotifications(accountId, statusId) }

    /** The context the cache's reads and writes run in (LinkPreviewCache's store). */
    val context: CoroutineContext get() = dispatcher

    /** Stores [card] as the preview of [url] (null for a link known to have none), stamped now. */
    suspend fun savePreview(url: String, card: Card?) {
        androidx.room.util.performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO StoredLinkPreview (url, json, fetchedAt) VALUES (?, ?, ?)").use {
                it.bindText(1, url)
                if (card == null) it.bindNull(2) else it.bindText(2, store.gson.toJson(card))
                it.bindLong(3, dispatcherHelper.now())
                it.step()
            }
        }
    }

    suspend fun fetchAndStore(accountId: Long, timestamp: Long, callback: (AdminActionSink) -> Unit) {
        val cache = AdminActionSink()
        callback(cache)
        // Nothing is saved or notified when the callback added nothing or the account is rejected.
        if (cache.isEmpty() || !accountProvider(accountId)) {
            return
        }
        withContext(dispatcher) { store.save(accountId, timestamp, cache) }
        // Listeners are told only after the save has finished.
        notificationSync.notifyChanged()
    }

    // Re-runs the query whenever one of the given tables changes.
    fun <T : Any> queryStatuses(tables: Array<String>, query: suspend () -> T?): Flow<T> {
        // emitInitialState runs the query once on collection; conflate drops invalidations that
        // pile up while a query is running.
        return database.invalidationTracker.createFlow(*tables, emitInitialState = true)
            .conflate()
            .map { query() }
            .distinctUntilChanged { old, new -> old == new }
            .filterNotNull()
            .flowOn(dispatcher)
    }

    fun <T> observeTables(tables: Array<String>, query: suspend () -> T): Flow<T> {
        // Wrapping in Result keeps a null from query() from being dropped by filterNotNull, so
        // this flow emits null results as well.
        val statusesQuery = queryStatuses(tables) { Result.success(query()) }
        return statusesQuery.map { it.getOrThrow() }
    }

    // Stores the status and adds it to every cached page it belongs on.
    suspend fun cacheStatus(accountId: Long, status: Status, baseKey: Long) {
        // The status is stored before any page refers to it.
        fetchAndStore(accountId, baseKey) { it.addStatus(status) }
        val authorId = status.account.id
        val isReply = status.inReplyToId != null
        val isNotDirect = status.visibility != Status.Visibility.DIRECT
        // Direct statuses go on neither author page; replies go only on the page that includes
        // replies.
        val withRepliesKey = userTimelineId(authorId, true).takeIf { isNotDirect }
        val withoutRepliesKey = userTimelineId(authorId, false).takeIf { isNotDirect && !isReply }
        val groupId: String? = null // status.group?.id (waits for Status' group, Group)
        // Replies are kept off the group page.
        val groupKey = if (groupId != null && !isReply) {
            TimelineType("group:$groupId", ContentKind.STATUS, true)
        } else {
            null
        }
        for (key in listOfNotNull(TimelineType.HOME, withRepliesKey, withoutRepliesKey, groupKey)) {
            // The entry is added only to pages that already have a head, so pages not yet cached
            // are never created here.
            if (statusWriter.getPageInfo(accountId, key).refreshedAt != null) {
                statusWriter.saveStatuses(accountId, key, listOf(StatusItem(status, status.id)), baseKey)
            }
        }
        // Without a related page id, only the pages above are updated.
        val relatedId = relatedPageId(status, authorId, status.account.username) ?: return
        for (flag in listOf(false, true)) {
            val key = relatedPageKey(relatedId, flag)
            if (statusWriter.findPage(accountId, key).head != null) {
                // The page for true gets a null entry key; the page for false is keyed by the
                // status id.
                val entryKey = if (flag) null else status.id
                statusWriter.insertEntries(accountId, key, listOf(PageEntry(status, entryKey)), baseKey)
            }
        }
    }

    suspend fun cacheConversation(
        accountId: Long,
        id: String,
        kind: String,
        payload: String,
        expiresAt: Long?,
        cursor: String
    ) {
        if (accountProvider(accountId)) {
            // withContext(dispatcher) { store.cacheConversation(accountId, id, kind, payload, expiresAt, cursor) } (waits for the snapshot writer, ServerSyncer)
        }
    }

    suspend fun cacheTimelineStatuses(accountId: Long, authorId: String, type: HomeTimelineMode) {
        withContext(dispatcher) { cacheAuthoredStatuses(accountId, listOf(authorId), type) }
    }

    // Removes the statuses of the given authors, and those tied to them, from the cached pages.
    suspend fun cacheAuthoredStatuses(accountId: Long, authorIds: List<String>, type: HomeTimelineMode) {
        if (authorIds.isEmpty()) {
            return
        }
        val authoredIds = ArrayList<String>()
        // Each chunk is queried on its own and the results are concatenated.
        for (chunk in authorIds.chunkedForQuery()) {
            authoredIds.addAll(statusDao.getIdsByAuthors(accountId, chunk))
        }
        val relatedIds = ArrayList<String>()
        for (chunk in authoredIds.chunkedForQuery()) {
            relatedIds.addAll(statusDao.getRelatedIds(accountId, chunk))
        }
        // The set removes ids found both as authored and as related, keeping first-seen order.
        val statusIds = (authoredIds + relatedIds).toSet().toList()
        if (statusIds.isEmpty()) {
            return
        }
        val pageKeys = when (type) {
            // Only the home page is cleaned, with no page-key lookup.
            HomeTimelineMode.HOME -> listOf(TimelineType.HOME.route)
            HomeTimelineMode.ALL_BUT_PROFILES -> {
                val keys = ArrayList<String>()
                for (chunk in statusIds.chunkedForQuery()) {
                    keys.addAll(notificationDao.getPageKeys(accountId, "status", chunk))
                }
                // Pages whose key starts with "user:" are left untouched.
                keys.toSet().toList().filter { !it.startsWith("user:") }
            }
        }
        statusWriter.refreshPages(accountId, ContentKind.STATUS, statusIds, pageKeys)
    }

    suspend fun deleteNotifications(accountId: Long, ids: List<String>, baseKey: Long) {
        if (ids.isEmpty()) {
            return
        }
        // Deletion records are inserted before the notification rows are deleted.
        statusDao.insertDeletions(ids.map { DeletionRecord(accountId, "notification", it, baseKey) })
        for (list in ids.chunkedForQuery()) {
            statusDao.deleteNotifications(accountId, list)
        }
        statusWriter.refreshPages(accountId, ContentKind.NOTIFICATION, ids, null)
    }

    suspend fun cacheNotificationsForAccount(
        accountId: Long,
        statusId: String,
        timestamp: Long = dispatcherHelper.now()
    ) {
        // withContext(dispatcher) { store.cacheNotifications(accountId, statusId, timestamp) } (waits for the snapshot writer, ServerSyncer)
    }

    suspend fun <R> runInTransaction(scope: suspend (AppDatabase) -> R): R {
        return database.withTransaction { scope.invoke(database) }
    }

    /** Runs a coroutine lambda of no argument (RecordSyncAction) in one database transaction. */
    suspend fun runInTransaction(action: UnaryFunction<kotlin.coroutines.Continuation<Any?>?, Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val block = action as suspend () -> Any?
        return database.withTransaction { block() }
    }

    /** The sink's rows into the database, through the server syncer (fetched from [timestamp] on). */
    private suspend fun StoreCodec.save(accountId: Long, timestamp: Long, sink: AdminActionSink) =
        RangeFetchCoroutine(accountId, timestamp, this@CacheRepository, sink).fetch()

    companion object {
        val STATUS_TABLE_NAMES = arrayOf("StoredStatus", "StoredAccount", "PendingAction")
        val ACCOUNT_TABLE_NAMES = arrayOf("StoredAccount")
        val RELATIONSHIP_TABLE_NAMES = arrayOf("StoredRelationship", "StoredAccount", "PendingAction")
        /**
         * Notification queries also re-run on changes to any status table.
         */
        private val NOTIFICATION_TABLE_NAMES = arrayOf(*STATUS_TABLE_NAMES, "StoredNotification")
        val CONTEXT_TABLE_NAMES = arrayOf("StoredStatus", "StoredAccount", "PendingAction", "StoredContext")
    }
}
