package unnamed

import androidx.room.util.performSuspending
import com.fenbevex.tusky.entity.Announcement
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/*
 * What AnnouncementsFetcher calls that no file held: the type its stored snapshot decodes to, the
 * context element naming the account a fetch is for, and the snapshot write.
 */

/** The announcements' snapshot type (AnnouncementsFetcher's key). */
class AnnouncementListType : TypeToken<List<Announcement>>()

/** The account a fetch runs for, carried in the fetch's coroutine context. */
class AccountIdContext(val accountId: Long) : AbstractCoroutineContextElement(AccountIdContext) {
    companion object Key : CoroutineContext.Key<AccountIdContext>
}

/**
 * Stores [value] as the owner's snapshot under [key], saved at [savedAt], through the snapshot DAO's
 * upsert (the JSON in the cache codec's form, which writes a Spanned as HTML). The only caller passes
 * no previous save time.
 */
suspend fun SyncNotifier.put(owner: Long, key: StoredSnapshotKey, value: Any?, savedAt: Long, previousSavedAt: Nothing?) {
    val record = CacheRecord(owner, key.key, cache.store.gson.toJson(value, key.type), savedAt)
    performSuspending(cache.database, false, true) { connection ->
        cache.database.snapshotDao().firstCache.adapter.upsert(connection, record)
    }
}
