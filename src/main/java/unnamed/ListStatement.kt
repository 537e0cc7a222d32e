package unnamed

import androidx.sqlite.SQLiteConnection

/** Inserts a list of rows through the chat DAO's adapters: [kind] 0 chats, 1 messages. */
class ListStatement(private val repository: PageRepository, private val items: List<*>, private val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val adapter = if (kind == 0) repository.pageCache else repository.entryCache
        adapter.insert(connection, items.filterNotNull())
        return Unit
    }
}
