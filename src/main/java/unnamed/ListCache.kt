package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * An account's stored lists (storeEntries): the entries under [KIND] in [store], changed under
 * [mutex] so an update and its fallback insert stay together.
 */
class ListCache(val store: EntryStore) {
    val mutex = Mutex()

    companion object {
        /** The kind the lists' entries are stored under. */
        const val KIND = "lists"
    }
}

/** Where ListCache keeps its entries, and the clock that stamps them. */
class EntryStore(val entryDao: EntryDao, val clock: Clock)

/** The stored entries of each account and kind, with the time they were saved and when they expire. */
class EntryDao {
    private class Row(val entries: List<*>, val savedAt: Long, val expiresAt: Long?)

    private val rows = HashMap<Pair<Long, String>, Row>()

    /** Rewrites the stored entries through [updater]; false when none are stored. */
    @Synchronized
    fun update(accountId: Long, kind: String, updater: EntryUpdater): Boolean {
        val key = accountId to kind
        val row = rows[key] ?: return false
        rows[key] = Row(updater(row.entries), row.savedAt, row.expiresAt)
        return true
    }

    @Synchronized
    fun insert(accountId: Long, kind: String, entries: List<*>, savedAt: Long, expiresAt: Long?) {
        rows[accountId to kind] = Row(entries, savedAt, expiresAt)
    }
}

/** Turns stored entries into new ones: kind 0 puts each entry through [transform]. */
class EntryUpdater(val transform: (Any?) -> Any?, val kind: Int) : (List<*>) -> List<*> {
    override fun invoke(entries: List<*>): List<*> = entries.map(transform)
}
