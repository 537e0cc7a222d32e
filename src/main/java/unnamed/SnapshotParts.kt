package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.room.util.performSuspending
import com.fenbevex.tusky.db.AppDatabase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * What SnapshotRepository and its frames (QueryRunnerContinuation, FetchAndCacheCoroutine,
 * CacheEntryCheckContinuation) call that no file held: the library names under other names, the
 * stored snapshot read back with when it was saved, the StoredSnapshot and StoredTranslation rows'
 * reads and writes, and the suspend blocks the repository hands to its dispatcher.
 */

/** The edit a snapshot update applies (Kotlin's Function1). */
typealias fz = (Any?) -> Any?

/** What Gson throws on JSON it cannot decode. */
typealias JsonException = com.google.gson.JsonParseException

/** FetchAndCacheCoroutine's names: the stored row and the snapshot decoded from it. */
typealias TimelineQuery = CacheRecord
typealias ResultWrapper = FetchResult

/** CacheEntryCheckContinuation's key of a snapshot. */
typealias EntryKey = StoredSnapshotKey

/** Whether the cache is kept for an account: the cache's account check. */
object CacheAccess {
    fun isEnabled(id: Long, check: (Long) -> Boolean): Boolean = check(id)
}

/** A decoded stored snapshot and when it was saved. */
data class FetchResult(@JvmField val savedAt: Long, @JvmField val value: Any?) {
    /** The fetched value. */
    fun value(): Any? = value
}

/** When the result was saved, as the cache refreshers read it. */
val FetchResult.timestamp: Long get() = savedAt

/** The cache the repository reads and writes through (it throws when the repository has none). */
val SnapshotRepository.client: CacheRepository get() = cache!!

/** The codec whose Gson writes and reads the snapshots (a Spanned as HTML). */
val CacheRepository.jsonConverter get() = store

val CacheRepository.snapshotDao: RoomTransactionRunner get() = database.snapshotDao()

/** The database the cache's queries run on, as CachedEntryLookup names it. */
val AppDatabase.db: AppDatabase get() = this

/** The owner's stored snapshot under [key], or null. */
suspend fun RoomTransactionRunner.load(owner: Long, key: String): CacheRecord? =
    performSuspending(database, true, false) { connection -> DatabaseQuery2(owner, key, 0).invoke(connection) as CacheRecord? }

/** Writes [record] over the one stored under its owner and key. */
suspend fun RoomTransactionRunner.runInTransaction(record: CacheRecord) {
    performSuspending(database, false, true) { connection -> firstCache.adapter.upsert(connection, record) }
}

/** Runs [query] with the observed [tables] now and on every change of them, emitting its non-null results. */
fun <T : Any> CacheRepository.observe(tables: Array<String>, query: suspend (Array<String>) -> T?): Flow<T> =
    queryStatuses(tables) { query(tables) }

/** The stored snapshot of [key] as QueryRunnerContinuation reads it on each change of [tables]. */
suspend fun SnapshotRepository.fetchAndCache(accountId: Long, tables: Array<String>, key: StoredSnapshotKey, holder: CursorRef): Any? =
    FetchAndCacheCoroutine(this, accountId, key, holder).invokeSuspend()

/** snapshotsFlow's block: the stored snapshot as it changes. */
class SnapshotFlowTask(
    private val repo: SnapshotRepository,
    private val id: Long,
    private val key: StoredSnapshotKey,
    private val completion: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = repo.queryRunner(collector, id, key)
}

/** loadStoredSnapshot's block: the stored snapshot decoded, or null. */
class SnapshotLoadTask(
    private val repo: SnapshotRepository,
    private val id: Long,
    private val key: StoredSnapshotKey,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        repo.client.snapshotDao.load(id, key.key)?.let { repo.deserializeSnapshot(it, key) }
}

/** fetchSnapshots' block: each stored snapshot of the keys in [ids], decoded, by key; those not stored or not decodable are left out. */
class SnapshotBatchTask(
    private val cache: CacheRepository,
    private val id: Long,
    private val ids: Collection<*>,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val repo = SnapshotRepository(cache)
        val found = LinkedHashMap<String, FetchResult>()
        for (key in ids) {
            key as StoredSnapshotKey
            cache.snapshotDao.load(id, key.key)?.let { repo.deserializeSnapshot(it, key) }?.let { found[key.key] = it }
        }
        return found
    }
}

/** updateSnapshot's block: [value] in the codec's JSON, written as saved at [savedAt] where the stored one allows. */
class SnapshotUpdateTask(
    private val repo: SnapshotRepository,
    private val value: Any?,
    private val key: StoredSnapshotKey,
    private val id: Long,
    private val previousSavedAt: Long?,
    private val savedAt: Long,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any =
        isCacheEntryFresh(repo, id, key, previousSavedAt, savedAt, repo.client.jsonConverter.gson.toJson(value, key.type))
}

/**
 * withSnapshotUpdate's block: [transform] of the stored value, written now if the stored snapshot is
 * still the one read; with none stored there is nothing to edit (false, as a refused write).
 */
class SnapshotEditTask(
    private val repo: SnapshotRepository,
    private val id: Long,
    private val key: StoredSnapshotKey,
    private val transform: fz,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val stored = repo.client.snapshotDao.load(id, key.key)?.let { repo.deserializeSnapshot(it, key) } ?: return false
        val json = repo.client.jsonConverter.gson.toJson(transform(stored.value), key.type)
        return isCacheEntryFresh(repo, id, key, stored.savedAt, repo.client.clock.now(), json)
    }
}

/** getTranslation's block: the stored translation's JSON, or null. */
class TranslationLoadTask(
    private val cache: CacheRepository,
    private val id: Long,
    private val statusId: String?,
    private val language: String,
    private val provider: String?,
    private val updatedAt: Long?,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    // statusId and service are never null in a stored translation, so without them nothing is found.
    override suspend fun invoke(scope: CoroutineScope): String? =
        if (statusId == null || provider == null) null else CachedEntryLookup(cache, id, statusId, language, provider, updatedAt).lookup()
}

/** Writes a translation's JSON for the account, status, language, provider and edit time. */
suspend fun CacheRepository.insertTranslation(id: Long, statusId: String?, language: String, provider: String?, updatedAt: Long?, json: String) {
    performSuspending(database, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO StoredTranslation (owner, statusId, language, service, editedAt, json, fetchedAt) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
            it.bindLong(1, id)
            if (statusId == null) it.bindNull(2) else it.bindText(2, statusId)
            it.bindText(3, language)
            if (provider == null) it.bindNull(4) else it.bindText(4, provider)
            if (updatedAt == null) it.bindNull(5) else it.bindLong(5, updatedAt)
            it.bindText(6, json)
            it.bindLong(7, clock.now())
            it.step()
        }
    }
}

/** A stored translation's JSON: its texts, and its Spanned parts as HTML. */
object TranslationJson {
    fun getString(obj: JsonObject, name: String): String? = obj.get(name)?.takeUnless { it.isJsonNull }?.asString

    fun getSpanned(obj: JsonObject, name: String): Spanned? =
        getString(obj, name)?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

    fun toJson(translation: StatusTranslation): String {
        val obj = JsonObject()
        obj.addProperty("content", HtmlCompat.toHtml(translation.content, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE))
        obj.addProperty("spoilerText", translation.spoilerText)
        translation.pollOptions?.let { options -> obj.add("pollOptions", JsonArray().apply { options.forEach { add(it.toString()) } }) }
        obj.add("mediaDescriptions", JsonObject().apply { translation.mediaDescriptions.forEach { (k, v) -> addProperty(k.toString(), v.toString()) } })
        obj.addProperty("sourceLanguage", translation.sourceLanguage)
        obj.addProperty("provider", translation.provider)
        translation.quote?.let { obj.addProperty("quote", HtmlCompat.toHtml(it, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)) }
        return obj.toString()
    }
}
