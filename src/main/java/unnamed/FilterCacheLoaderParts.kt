package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * What FilterCacheLoader.kt's frames name that no file held: the loader that keeps each account's
 * loaded value per key (FilterCacheLoader.reload loads it again), the source of stored groups a
 * snapshot is read from, a snapshot's group, and the store a record's stamp is written to.
 */
class FilterCacheLoader(private val load: suspend (Long, String) -> Any?) {
    /** The values loaded, by account id and key. */
    val loaded: ConcurrentHashMap<Pair<Long, String>, Any> = ConcurrentHashMap()

    companion object {
        /** Loads the account's value under [key] again and keeps it (a null result forgets the old one). */
        suspend fun reload(loader: FilterCacheLoader, id: Long, key: String) {
            val value = loader.load(id, key)
            if (value == null) loader.loaded.remove(id to key) else loader.loaded[id to key] = value
        }
    }
}

/** Reads the stored groups of an account (SnapshotSource.loadSnapshot). */
interface SnapshotGroupStore {
    /** The account's groups under [keys], each by its key. */
    suspend fun loadGroups(id: Long, keys: List<String>): Map<String, KeyedSnapshot>
}

/** Where loadSnapshot reads the groups from. */
class SnapshotSource(@JvmField val store: SnapshotGroupStore)

/** A snapshot: its groups by key, every key it covers (each group's key followed by its own keys) and its stamp. */
data class KeyedSnapshot(@JvmField val entries: Map<String, GroupEntry>, @JvmField val keys: List<String>, @JvmField val stamp: Long)

/** A group of a snapshot: its entries and the keys it holds. */
data class GroupEntry(@JvmField val entries: Map<String, GroupEntry>, @JvmField val keys: List<String>)

/** A stored record: its id and name. */
data class RecordRef(@JvmField val id: Long, @JvmField val name: String)

/** Writes a record's stamp (RecordUpdater.updateRecord). */
fun interface RecordUpdater {
    suspend fun update(id: Long, name: String, stamp: Long)
}
