package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** What a RetryJournal reads and writes with: the app's Gson and the outbox rows' DAO. */
class RetryJournalContext(val gson: Gson, val repository: TranslationRepository) {
    companion object {
        /** [element] with every object's keys in order, so equal requests give equal text. */
        @JvmStatic
        fun canonicalize(element: JsonElement): JsonElement = when (element) {
            is JsonObject -> JsonObject().also { sorted ->
                element.keySet().sorted().forEach { sorted.add(it, canonicalize(element.get(it))) }
            }
            is JsonArray -> JsonArray().also { array -> element.forEach { array.add(canonicalize(it)) } }
            else -> element
        }
    }
}

/** A queued outbox request's retry journal ([json], null when none was written yet). */
class QueuedAttempt(val json: String?)

/** The outbox request [id]'s retry journal, or null when the request is gone. */
suspend fun TranslationRepository.find(id: String): QueuedAttempt? = performSuspending(database, true, false) { connection ->
    connection.prepare("SELECT misskeyAttempt FROM OutboxEntity WHERE id = ?").use {
        it.bindText(1, id)
        if (!it.step()) null else QueuedAttempt(if (it.isNull(0)) null else it.getText(0))
    }
}

/** Runs [block] on a connection of [database] (a transaction when [inTransaction]). */
suspend fun <R> runOnDatabase(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    performSuspending(database, isReadOnly, inTransaction, block)

/** Writes the retry journal [json] into the account [accountId]'s outbox request [id]; the rows changed. */
class SendRequestAction(private val json: String, private val id: String, private val accountId: Long) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        connection.prepare("UPDATE OutboxEntity SET misskeyAttempt = ? WHERE id = ? AND accountId = ?").use {
            it.bindText(1, json)
            it.bindText(2, id)
            it.bindLong(3, accountId)
            it.step()
        }
        return connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }
    }
}
