/*
 * Three suspend helpers read per-account data from local databases: a batch of timeline statuses,
 * a stored snapshot looked up by conversation id, and a stream of chat rows forwarded into a
 * producer scope.
 */
package unnamed

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun storedTimelineCache(
    storedCache: StoredTimelineCache,
    statuses: List<*>,
    accountId: Long
): Any? {
    return storedCache.database.timelineDao
        .loadStatusBatch(accountId, statuses)
}

internal suspend fun snapshotRepositoryOne(
    snapshots: SnapshotRepository,
    valueHolder: StoredSnapshotKey,
    accountId: Long
): Any? {
    // The key is cast to String for the lookup; a missing row yields null and skips deserializing.
    return (valueHolder.key as String)
        .let { conversationId ->
            snapshots.client.snapshotDao
                .load(accountId, conversationId)
        }
        ?.let { conversationEntity ->
            // Found in the database
            snapshots.deserializeSnapshot(conversationEntity, valueHolder)
        }
}

internal suspend fun deferredWrapper(
    holder: AccountChats,
    deferred: ProducerScope<Any?>,
    accountId: Long
) {
    // Start collecting updates from the database
    val repository = holder.repository
    // The flow re-runs the query whenever the ChatEntity table changes, and collect suspends until
    // the flow ends or the collecting coroutine is cancelled.
    createFlow(
        (repository as ChatRepository).timeSource.database,
        false, arrayOf<String>("ChatEntity"),
        DatabaseTask(accountId, 3)
    ).collect(ChatFlowCollector(deferred, 3))
}
