package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter

/** One upsert of the snapshot DAO (RoomTransactionRunner): insert, or update the row with the same key. */
class CacheLayer(insert: EntityInsertAdapter<Any>, update: EntityDeleteOrUpdateAdapter<Any>, private val kind: Byte) {
    @JvmField
    val adapter = EntityUpsertAdapter(insert, update)
}
