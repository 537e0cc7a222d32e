/*
 * Wraps a nullable cache store for two kinds of data: typed snapshots kept per account, and
 * per-status translations kept as JSON text. Snapshot reads, writes and edits run as task objects
 * on the store's dispatcher and require the cache to be present. The translation methods instead
 * return nothing when the cache or account id is missing. Updates and edits first check
 * CacheAccess.isEnabled and return false for a disabled account. Translations are decoded into
 * StatusTranslation here, and parse failures count as absent.
 */
package unnamed

import android.text.Spanned
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.CancellationException
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import com.google.gson.JsonArray
import com.google.gson.JsonParser

/**
 * Reads and writes stored snapshots and status translations through a [CacheRepository].
 * A snapshot that cannot be decoded reads as `null`.
 */
class SnapshotRepository(val cache: CacheRepository?) {

    /**
     * Runs a batch task on the store's dispatcher and returns only the values of the map it
     * yields, dropping the keys; a null cache fails at the !! check.
     */
    suspend fun fetchSnapshots(accountId: Long, ids: Collection<*>): Collection<*> {
        val store = cache!!
        return (withContext(store.dispatcher, SnapshotBatchTask(store, accountId, ids, null, 4)) as Map<*, *>).values
    }

    /**
     * Decodes the record's data using the Gson type held in the key; JSON and other runtime errors
     * give null, and a decoded value is paired with the record's savedAt.
     */
    fun deserializeSnapshot(record: CacheRecord, clock: StoredSnapshotKey): FetchResult? {
        val value: Any? = try {
            cache!!.jsonConverter.gson.fromJson(record.data, TypeToken.get(clock.type as Type))
        } catch (e: JsonException) {
            null
        } catch (e: RuntimeException) {
            null
        }
        return if (value != null) FetchResult(record.savedAt, value) else null
    }

    /**
     * Builds a cold flow whose body is SnapshotFlowTask, so nothing is read until the flow is
     * collected.
     */
    fun snapshotsFlow(id: Long, clock: StoredSnapshotKey): Flow<Any?> {
        return flow(SnapshotFlowTask(this, id, clock, null))
    }

    /**
     * Single-snapshot read on the store's dispatcher; like the other snapshot methods, it needs a
     * non-null cache.
     */
    suspend fun loadStoredSnapshot(id: Long, clock: StoredSnapshotKey): Any? {
        return withContext(cache!!.dispatcher, SnapshotLoadTask(this, id, clock, null, 1))
    }

    /**
     * Returns null for a missing cache or id, for any load error other than cancellation, for
     * stored text that fails to parse, and when content reads as null.
     */
    suspend fun getTranslation(id: Long?, statusId: String?, locale: Locale, provider: String?, updatedAt: Long?): StatusTranslation? {
        val store = cache
        if (store == null || id == null) {
            return null
        }
        val json: String? = try {
            withContext(store.dispatcher,
                TranslationLoadTask(store, id, statusId, locale.toLanguageTag(), provider, updatedAt, null)) as String?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        var translation: StatusTranslation? = null
        if (json != null) {
            try {
                // getAsJsonObject throws for JSON that is not an object, and the RuntimeException
                // catch below turns that into null.
                val obj: JsonObject = JsonParser.parseString(json).getAsJsonObject()
                val content: Spanned? = TranslationJson.getSpanned(obj, "content")
                if (content != null) {
                    val spoilerText: String? = TranslationJson.getString(obj, "spoilerText")
                    val pollElement: JsonElement? = obj.get("pollOptions")
                    // Poll options and media descriptions are kept only in the expected array or
                    // object shape; a missing media map becomes an empty map, while missing poll
                    // options stay null.
                    val pollOptions = if (pollElement is JsonArray) {
                        pollElement.getAsJsonArray().asList().map { it.getAsString() }
                    } else {
                        null
                    }
                    val mediaElement: JsonElement? = obj.get("mediaDescriptions")
                    val mediaDescriptions = if (mediaElement is JsonObject) {
                        mediaElement.getAsJsonObject().entrySet().associate { it.key to it.value.getAsString() }
                    } else {
                        null
                    }
                    translation = StatusTranslation(content, spoilerText, pollOptions, mediaDescriptions ?: emptyMap(),
                        TranslationJson.getString(obj, "sourceLanguage"), TranslationJson.getString(obj, "provider"),
                        TranslationJson.getSpanned(obj, "quote"))
                }
            } catch (e: RuntimeException) {
                // A stored translation that cannot be parsed reads as absent.
            }
        }
        return translation
    }

    /**
     * Returns false without writing when the account is disabled; otherwise it returns the update
     * task's result, and the task also gets previousSavedAt alongside the new savedAt.
     */
    suspend fun updateSnapshot(id: Long, clock: StoredSnapshotKey, value: Any?, savedAt: Long, previousSavedAt: Long?): Any? {
        val store = cache!!
        if (!(CacheAccess.isEnabled(id, store.accountProvider) as Boolean)) {
            return false
        }
        return withContext(store.dispatcher, SnapshotUpdateTask(this, value, clock, id, previousSavedAt, savedAt, null))
    }

    /**
     * The locale is stored as its BCP 47 language tag, the same key form that getTranslation reads
     * with.
     */
    suspend fun saveTranslation(id: Long?, statusId: String?, locale: Locale, provider: String?, updatedAt: Long?, translation: StatusTranslation) {
        val store = cache
        if (store == null || id == null) {
            return
        }
        try {
            store.insertTranslation(id, statusId, locale.toLanguageTag(), provider, updatedAt, TranslationJson.toJson(translation))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Saving is best-effort; failures are ignored.
        }
    }

    /**
     * Uses the same enabled check as updateSnapshot, then hands the transform to the edit task on
     * the store's dispatcher.
     */
    suspend fun withSnapshotUpdate(id: Long, clock: StoredSnapshotKey, transform: fz): Any? {
        val store = cache!!
        if (!(CacheAccess.isEnabled(id, store.accountProvider) as Boolean)) {
            return false
        }
        return withContext(store.dispatcher, SnapshotEditTask(this, id, clock, transform, null))
    }

    companion object {
        @JvmField
        val STORED_SNAPSHOT_TYPES: Array<String> = arrayOf("StoredSnapshot")
    }

}
