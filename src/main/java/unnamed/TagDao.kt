package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The hashtags an admin backend keeps (AccountHolder.tagDao): one row a name, a tag inserted again
 * replacing its row.
 */
class TagDao {
    private val mutex = Mutex()
    private val rows = mutableListOf<Tag>()

    suspend fun insert(tag: Tag) {
        insertReturning(tag)
    }

    /** Stores the tag and returns its row id (from 1). */
    suspend fun insertReturning(tag: Tag): Long = mutex.withLock {
        val index = rows.indexOfFirst { it.name == tag.name }
        if (index >= 0) {
            rows[index] = tag
            (index + 1).toLong()
        } else {
            rows.add(tag)
            rows.size.toLong()
        }
    }

    /** The stored tags, in the order first stored. */
    suspend fun all(): List<Tag> = mutex.withLock { rows.toList() }

    /** Removes the tag's row (SelectionPresenter's delete). */
    suspend fun deleteTag(tag: Tag) {
        mutex.withLock { rows.removeAll { it.name == tag.name } }
    }

    /** Stores the tag (SelectionPresenter's save) and gives back the tag stored. */
    suspend fun saveTag(tag: Tag): Tag {
        insertReturning(tag)
        return tag
    }
}
