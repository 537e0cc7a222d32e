package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale

/*
 * What ServerSyncer reads and writes on the cache's tables: the stored rows of a batch of ids, the
 * tombstones among them, the rows it writes and the times it moves on, and the JSON it merges.
 */

private fun inList(sql: String, ids: List<String>): String = Outlined.finishInClause(")", StringBuilder(sql), ids)

@Suppress("UNCHECKED_CAST")
private suspend fun <T> AppDatabase2.rows(sql: String, owner: Long, ids: List<String>, variant: Byte): List<T> =
    performSuspending(db, true, false, QueryRowsLoader(inList(sql, ids), owner, ids, variant)) as List<T>

/** The owner's stored statuses of [ids]. */
suspend fun AppDatabase2.getProfileEntries(owner: Long, ids: List<String>): List<StoredProfileEntry> =
    rows("SELECT * FROM StoredStatus WHERE owner = ? AND id IN (", owner, ids, 3)

/** The owner's stored accounts of [ids]. */
suspend fun AppDatabase2.getFields(owner: Long, ids: List<String>): List<AccountRow> =
    rows("SELECT * FROM StoredAccount WHERE owner = ? AND id IN (", owner, ids, 4)

/** The owner's stored notifications of [ids]. */
suspend fun AppDatabase2.getNotifications(owner: Long, ids: List<String>): List<StoredNotification> =
    rows("SELECT * FROM StoredNotification WHERE owner = ? AND id IN (", owner, ids, 8)

/** The owner's stored conversations of [ids]. */
suspend fun AppDatabase2.getStatusLinks(owner: Long, ids: List<String>): List<StoredConversation> =
    rows("SELECT * FROM StoredConversation WHERE owner = ? AND id IN (", owner, ids, 6)

/** The owner's stored relationships with the accounts [ids]. */
suspend fun AppDatabase2.getValues(owner: Long, ids: List<String>): List<StoredRelationship> =
    rows("SELECT * FROM StoredRelationship WHERE owner = ? AND accountId IN (", owner, ids, 1)

suspend fun AppDatabase2.insertNotifications(rows: List<StoredNotification>) {
    performSuspending(db, false, true, StoredRowWrite(this, rows, 1))
}

suspend fun AppDatabase2.insertStatusLinks(rows: List<StoredConversation>) {
    performSuspending(db, false, true, StoredRowWrite(this, rows, 3))
}

/** Runs [sql] (ending in an IN list) with the owner, the tombstone [kind] and [ids] bound, reading StoredTombstone rows. */
class TombstoneIdsQuery(val sql: String, val owner: Long, val kind: String, val ids: List<String>, val variant: Int) : (SQLiteConnection) -> List<DeletionRecord> {
    override fun invoke(connection: SQLiteConnection): List<DeletionRecord> = connection.prepare(sql).use {
        it.bindLong(1, owner)
        it.bindText(2, kind)
        ids.forEachIndexed { index, id -> it.bindText(index + 3, id) }
        val names = it.getColumnNames()
        val rows = ArrayList<DeletionRecord>()
        while (it.step()) {
            rows += DeletionRecord(
                it.getLong(names.indexOf("owner")), it.getText(names.indexOf("kind")),
                it.getText(names.indexOf("id")), it.getLong(names.indexOf("deletedAt")),
            )
        }
        rows
    }
}

/** Moves a stored row's times on: [kind] 0 an account (StoredAccount), else a status (StoredStatus). */
class UpsertFieldAction(val fetchedAt: Long, val startedAt: Long, val owner: Long, val id: String, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val table = if (kind == 0) "StoredAccount" else "StoredStatus"
        connection.prepare("UPDATE $table SET fetchedAt = ?, startedAt = ? WHERE owner = ? AND id = ?").use {
            it.bindLong(1, fetchedAt)
            it.bindLong(2, startedAt)
            it.bindLong(3, owner)
            it.bindText(4, id)
            it.step()
        }
    }
}

private fun SQLiteStatement.bindAll(vararg values: Any?) {
    values.forEachIndexed { index, value ->
        when (value) {
            null -> bindNull(index + 1)
            is Long -> bindLong(index + 1, value)
            is Boolean -> bindLong(index + 1, if (value) 1L else 0L)
            else -> bindText(index + 1, value.toString())
        }
    }
}

/**
 * Writes whole rows over the stored ones, by [kind]: 0 statuses (StoredProfileEntry), 1 notifications,
 * 2 relationships, 3 conversations, 13 accounts (AccountRow), 22 thread contexts (StoredTombstoneEntry).
 */
class StoredRowWrite(val dao: AppDatabase2, val rows: List<*>, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val sql = when (kind) {
            0 -> "INSERT OR REPLACE INTO StoredStatus (owner, id, json, authorId, reblogId, inReplyToId, conversationId, createdAt, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            1 -> "INSERT OR REPLACE INTO StoredNotification (owner, id, json, type, accountId, statusId, targetId, createdAt, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            2 -> "INSERT OR REPLACE INTO StoredRelationship (owner, accountId, json, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?)"
            3 -> "INSERT OR REPLACE INTO StoredConversation (owner, id, accountIds, lastStatusId, unread, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
            13 -> "INSERT OR REPLACE INTO StoredAccount (owner, id, json, acct, domain, complete, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
            else -> "INSERT OR REPLACE INTO StoredContext (owner, statusId, ancestors, descendants, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?)"
        }
        connection.prepare(sql).use { statement ->
            for (row in rows) {
                when (row) {
                    is StoredProfileEntry -> statement.bindAll(row.owner, row.id, row.json, row.authorId, row.reblogId, row.inReplyToId, row.conversationId, row.createdAt, row.fetchedAt, row.startedAt, row.version)
                    is StoredNotification -> statement.bindAll(row.owner, row.id, row.json, row.type, row.accountId, row.statusId, row.targetId, row.createdAt, row.fetchedAt, row.startedAt, row.version)
                    is StoredRelationship -> statement.bindAll(row.owner, row.accountId, row.json, row.fetchedAt, row.startedAt, row.version)
                    is StoredConversation -> statement.bindAll(row.owner, row.id, row.accountIds, row.lastStatusId, row.unread, row.fetchedAt, row.startedAt, row.version)
                    is AccountRow -> statement.bindAll(row.owner, row.id, row.json, row.acct, row.domain, row.complete, row.fetchedAt, row.startedAt, row.version)
                    else -> (row as StoredTombstoneEntry).let { statement.bindAll(it.owner, it.statusId, it.ancestors, it.descendants, it.fetchedAt, it.startedAt, it.version) }
                }
                statement.step()
                statement.reset()
            }
        }
    }
}

/** Whether data fetched at [minTime] replaces a stored copy fetched at the given time (ServerSyncer.shouldReplace up to [expiry]). */
class FieldSyncRequest(val minTime: Long, val expiry: Long) : (Long) -> Boolean {
    override fun invoke(storedAt: Long): Boolean = ServerSyncer.shouldReplace(minTime, expiry, storedAt)
}

/** The JSON merges of ServerSyncer. */
object StoredJson {
    private fun parse(json: String): JsonObject = JsonParser.parseString(json).asJsonObject

    /** Copies [keys] from [from] into [into] (a key [from] lacks or holds null is removed). */
    private fun copyKeys(into: JsonObject, from: JsonObject, keys: Iterable<String>) {
        for (key in keys) {
            val value = from.get(key)
            if (value != null && !value.isJsonNull) into.add(key, value) else into.remove(key)
        }
    }

    /**
     * A fetched status' JSON over the [stored] one: the fields the server did not tell (the rule's
     * untold flags, as their JSON keys) keep their stored values.
     */
    fun applyFilter(rule: FilterRule, stored: String): String {
        if (rule.untolds.isEmpty()) return rule.json
        val fetched = parse(rule.json)
        copyKeys(fetched, parse(stored), rule.untolds.map { it.lowercase(Locale.ROOT) })
        return fetched.toString()
    }

    /** [base] with the account's basic fields (ServerSyncer.accountKeys) taken from [from]. */
    fun mergeValues(base: String, from: String): String {
        val merged = parse(base)
        copyKeys(merged, parse(from), ServerSyncer.accountKeys)
        return merged.toString()
    }
}

/** Writes the sink's statuses, accounts, notifications and threads through the server syncer. */
suspend fun CacheRepository.storeRange(accountId: Long, startedAt: Long, input: CacheSnapshot) {
    GatedSuspendAction(this, accountId, startedAt, input).invoke()
}

/** StoredTimelineCache's name for the server syncer's write. */
suspend fun StoredTimelineCache.syncRemoteState(owner: Long, minTime: Long, input: CacheSnapshot) {
    database.timelineSync.syncRemoteState(owner, minTime, input)
}
