package unnamed

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * SearchViewModel's per-account load (SuspendTask's kind 29, moved out): the account's newest stored
 * statuses (DatabaseTask's opcode 14), read again whenever the store's statuses change, as a map by
 * status id of each status (with its author and boost, CachedStatusLoader) and its version. StateCollector's kind 21 (FollowedTagsCollector) takes
 * each map into the search, whose found statuses then show as the store holds them.
 */
class StoredStatusesTask(
    @JvmField val viewModel: SearchViewModel,
    @JvmField val request: SearchResultsViewModel,
    @JvmField val accountId: Long,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = request.database
        store.observeTables(arrayOf("StoredStatus")) {
            @Suppress("UNCHECKED_CAST")
            val rows = performSuspending(store.database, true, false, DatabaseTask(accountId, 14.toByte())) as List<StatusRow>
            val statuses = store.caches.loadStatusBatch(accountId, rows.map { it.id })
            rows.associate { it.id to TagEntry(statuses[it.id]?.value, it.version) }
        }.collect(FollowedTagsCollector(viewModel))
    }
}
