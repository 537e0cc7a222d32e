package unnamed

import androidx.sqlite.SQLiteConnection

/** Inserts one row through the chat DAO's adapters: [kind] 23 a chat, 24 a message. */
class EntityStatement(private val repository: PageRepository, private val entity: Any, private val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val adapter = if (kind == 23) repository.pageCache else repository.entryCache
        adapter.insert(connection, entity)
        return Unit
    }
}
