package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.google.gson.Gson

/** A stored record: its [id] and its [values] by index, kept as JSON in the Record table. */
data class Record(@JvmField val id: Long, @JvmField val values: List<String?>) {
    /** This record with [value] at [index] (the values grow with nulls to reach it). */
    fun withValue(index: Int, value: String): Record {
        val updated = values.toMutableList()
        while (updated.size <= index) updated.add(null)
        updated[index] = value
        return copy(values = updated)
    }
}

/** A Record table row: the record's id and its JSON. */
class RecordEntity(@JvmField val id: Long, @JvmField val json: String)

/** The Record table's reads on [db]. */
class RecordDao(@JvmField val db: RoomDatabase) {
    suspend fun findById(id: Long): RecordEntity? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT id, json FROM Record WHERE id = ?").use {
            it.bindLong(1, id)
            if (it.step()) RecordEntity(it.getLong(0), it.getText(1)) else null
        }
    }
}

/** The database holding the Record table. */
class RecordDatabase(@JvmField val db: RoomDatabase) {
    fun recordDao(): RecordDao = RecordDao(db)
}

/** A record's JSON form. */
class RecordSerializer(private val gson: Gson) {
    fun encode(record: Record): String = gson.toJson(record)

    fun decode(json: String): Record = gson.fromJson(json, Record::class.java)
}

/** The stored records: read by id and written back as JSON. */
class RecordRepository(@JvmField val database: RecordDatabase, @JvmField val serializer: RecordSerializer) {
    fun toRecord(entity: RecordEntity): Record = serializer.decode(entity.json)
}

/** A write to the Record table on a connection: [json] over the row with [id] ([kind] 4, the one its callers use). */
class RecordStatement(private val json: String, private val id: Long, @Suppress("unused") private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare("UPDATE Record SET json = ? WHERE id = ?").use {
            it.bindText(1, json)
            it.bindLong(2, id)
            it.step()
        }
        return Unit
    }
}
