package unnamed

import java.util.LinkedHashMap

class TimelineCleanupCoroutine(
    private val mode: Byte,
    private val source: Any,
    private val cutoffId: Long = 0L
) {
    suspend fun invoke(): Any? {
        return when (mode) {
            0.toByte() -> {
                // Without a query state there is nothing to refresh.
                val state = (source as RelationshipViewModel2).queryState.value ?: return Unit
                // Read before the fetch, so only entries with a newer revision survive the cleanup
                // below.
                val counter = source.counter
                val pager = state.pager
                pager.scrollBy(pager.pageSize, true)
                val dispatcher = source.dispatcher
                val repository = dispatcher.repository
                val accountId = source.account.id
                val query = ThemeUtils.listMembersTimeline(state.listId)
                val controller = CacheFiles(source, state, 3.toByte())
                val result = repository.fetchLatestPage(accountId, query, controller)
                LoadChecks.verify(result)
                source.pendingRefresh = true
                // Compare-and-set loop: if relationships changed concurrently, the filter is
                // rebuilt from the newer map and retried.
                while (true) {
                    val previous = source.relationships
                    val current = previous.value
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
            else -> {
                // Any other mode loads conversation summaries in one transaction and wraps them as
                // a single page.
                val providedSource = source as CacheRepository
                val records = providedSource.runInTransaction(ConversationSummaryBuilder(providedSource, cutoffId, null)) as List<*>
                ListPage(records, records, 0L)
            }
        }
    }
}
