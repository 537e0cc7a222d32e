package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Runs both lookups concurrently and returns the first result as a list followed by the second result.
internal class SearchAggregator(
    private val repository: StatusPager,
    private val query: String,
    private val limit: Int,
) {

    suspend operator fun invoke(scope: CoroutineScope): List<*> {
        // Both lookups start before either is awaited, so they run concurrently.
        val first = scope.async { LookupTask(16, repository, query)(this) }
        val second = scope.async { PagedLookupTask(repository, query, limit, 2)(this) }
        val items = toResultList(first.await())
        // The cast fails if the second result is not iterable; first items come first.
        @Suppress("UNCHECKED_CAST")
        return items + (second.await() as Iterable<Any?>)
    }
}
