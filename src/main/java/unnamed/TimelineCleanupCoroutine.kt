/*
 * Runs work selected by a mode byte. Mode 0 refreshes the members of the current list for a
 * RelationshipViewModel2 and then prunes its relationships cache. Any other mode returns Unit.
 */
package unnamed

import java.util.LinkedHashMap

class TimelineCleanupCoroutine(
    private val mode: Byte,
    private val source: Any,
    private val cutoffId: Long = 0L
) : suspend () -> Any? {
    /** RelationshipViewModel2's refresh of its list's members (mode 0). */
    constructor(source: RelationshipViewModel2, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(0, source)

    override suspend fun invoke(): Any? {
        return when (mode) {
            0.toByte() -> {
                // Without a ListQueryState there is nothing to refresh, and the refresh returns
                // Unit.
                val state = (source as RelationshipViewModel2).queryState.value as ListQueryState? ?: return Unit
                // The counter is read before the fetch, so pruning is measured against its value
                // when the refresh began.
                val counter = source.counter
                val pager = state.pagingController
                pager.scrollBy(pager.pageSize, true)
                val dispatcher = source.dispatcher
                val repository = dispatcher.timelineDao
                val accountId = source.account.id
                val query = ThemeUtils.listMembersTimeline(state.listId)
                val controller = ListMembersPageSource(source, state, 3.toByte())
                val result = repository.fetchLatestPage(accountId, query, controller)
                // The fetched page is passed to LoadChecks.verify before pendingRefresh is set and
                // the cache is pruned.
                LoadChecks.verify(result)
                source.pendingRefresh = true
                // This is a compare-and-set retry loop. If relationships changed while the copy
                // was built, the copy is discarded and rebuilt. An entry survives only if its time
                // exceeds counter: with counter 5, times 3 and 7 keep only the 7.
                while (true) {
                    val previous = source.relationships
                    val current = previous.value as Map<*, *>
                    val map = LinkedHashMap<Any?, Any?>()
                    var iter = current.entries.iterator()
                    while (iter.hasNext()) {
                        val entry = iter.next()
                        val item = entry.value as CacheEntry
                        if (item.time > counter) {
                            map[entry.key] = entry.value
                        }
                    }
                    if (previous.compareAndSet(current, map)) {
                        break
                    }
                }
                Unit
            }
            // Any other mode (the conversation summaries' page) is ConversationSummaryPageLoader's.
            else -> Unit
        }
    }
}
