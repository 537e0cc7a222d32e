package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A write to the stored-content tables run on one connection of [dao]'s database; kind 24 stores
 * a translation (RecordSyncAction), replacing the one kept for the same account, status,
 * language and service.
 */
class DeleteStoredAction(val dao: TranslationStore, val value: Any?, val kind: Byte) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val translation = value as StoredTranslation
        connection.prepare("INSERT OR REPLACE INTO StoredTranslation (owner, statusId, language, service, editedAt, json, fetchedAt) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
            it.bindLong(1, translation.owner)
            it.bindText(2, translation.statusId)
            it.bindText(3, translation.language)
            it.bindText(4, translation.service)
            val editedAt = translation.editedAt
            if (editedAt == null) it.bindNull(5) else it.bindLong(5, editedAt)
            it.bindText(6, translation.json)
            it.bindLong(7, translation.fetchedAt)
            it.step()
        }
    }
}

/** The stored translations of the cache's database (CacheRepository.relationshipDao). */
class TranslationStore(val database: com.fenbevex.tusky.db.AppDatabase)
