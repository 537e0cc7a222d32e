/*
 * Runs one of two suspend jobs, chosen by the constructor. Mode 0 looks up a pending action for a
 * timestamp, marks it with the current clock time and returns it, or returns null. Mode 1 fetches
 * an item for the loader. On a hit it saves the position and opens the item; on a miss it records
 * the failed id. It always clears the loading flag afterwards.
 */
package unnamed

import androidx.room.util.performSuspending

class StreamSubscribeCoroutine private constructor(
    private val mode: Byte,
    private val stage: Any?,
    private val timestamp: Long,
    private val client: Any?,
) : suspend () -> Any? {

    /**
     * The key is kept in the client slot and the loader in stage; invoke casts them back for mode
     * 1.
     */
    constructor(loader: StreamItemLoader, timestamp: Long, key: String) : this(1, loader, timestamp, key)

    /**
     * Mode 0 keeps the lookup in the client slot and leaves stage null.
     */
    constructor(lookup: PendingActionLookup, timestamp: Long) : this(0, null, timestamp, lookup)

    override suspend fun invoke(): Any? {
        when (mode.toInt()) {
            0 -> {
                val repository = (client as PendingActionLookup).repository
                // The lookup runs read-only and outside a transaction.
                val entry = performSuspending(
                    repository.entryDao.db,
                    true,
                    false,
                    EntryQueryBlock(timestamp, 12),
                ) as PendingAction?
                if (entry != null) {
                    // The update is a write inside a transaction. The returned entry is the object
                    // read before this update.
                    performSuspending(
                        repository.entryDao.db,
                        false,
                        true,
                        EntryUpdateBlock(1, repository.clock.now(), entry.id),
                    )
                    return entry
                }
                return null
            }
            else -> {
                val loader = stage as StreamItemLoader
                try {
                    val outcome = loader.services.fetcher.fetch(
                        loader.ownerId,
                        loader.filterState.value as ItemFilter,
                        timestamp,
                        loader.options,
                    )
                    when (outcome) {
                        is FetchOutcomeFound -> {
                            val position = loader.position
                            // The pending id and the index in use are saved before open, so the
                            // position still holds them after the loader moves.
                            position.pendingId = timestamp
                            position.savedIndex = position.currentIndex
                            loader.open(client as String, timestamp)
                        }
                        is FetchOutcomeMissing -> loader.failedIds.add(timestamp)
                        FetchOutcomeIgnored -> {}
                    }
                } finally {
                    // Runs even when fetch throws or the coroutine is cancelled, so the
                    // timestamp's loading flag is always cleared.
                    loader.setLoading(timestamp, false)
                }
                return Unit
            }
        }
    }
}
