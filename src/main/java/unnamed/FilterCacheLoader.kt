/*
 * Suspend extensions that delegate: reloading a filter, building a KeyedSnapshot from stored
 * groups, and updating a record from its reference's id and name.
 */
package unnamed

import java.util.ArrayList

suspend fun FilterCacheLoader.reloadFilter(id: Long, key: String) {
    FilterCacheLoader.reload(this, id, key)
}

suspend fun SnapshotSource.loadSnapshot(id: Long, keys: List<String>): KeyedSnapshot {
    val groups = store.loadGroups(id, keys) as Map<String, KeyedSnapshot>
    // each group key followed by the keys it holds
    val allKeys = ArrayList<String>(groups.size * 2)
    for ((key, value) in groups) {
        allKeys.add(key)
        allKeys.addAll(value.keys)
    }
    // Each group becomes a GroupEntry keeping its entries and keys, and the snapshot's stamp
    // starts at 0L.
    val entries = groups.mapValues { GroupEntry(it.value.entries, it.value.keys) }
    return KeyedSnapshot(entries, allKeys, 0L)
}

suspend fun RecordUpdater.updateRecord(ref: RecordRef, stamp: Long) {
    update(ref.id, ref.name, stamp)
}
