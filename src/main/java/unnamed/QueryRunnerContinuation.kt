/*
 * Streams what client.observe yields for the stored snapshot types into collector, passing each
 * type to fetchAndCache, which all share one CursorRef.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun SnapshotRepository.queryRunner(
    collector: FlowCollector<Any?>,
    topicId: Long,
    topicName: StoredSnapshotKey,
) {
    val ordering = CursorRef()
    val info = client.observe(SnapshotRepository.STORED_SNAPSHOT_TYPES) { type ->
        fetchAndCache(topicId, type, topicName, ordering)
    }
    collector.emitAll(info)
}
