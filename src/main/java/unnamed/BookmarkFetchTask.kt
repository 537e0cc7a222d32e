package unnamed

import kotlinx.coroutines.CoroutineScope

/** BookmarkRepository.fetchEntries' request: the active account's relationships with [ids]. */
class BookmarkFetchTask(
    val kind: Int,
    val completion: Any?,
    val repository: BookmarkRepository,
    val ids: List<String>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = repository.apiService.relationships(ids)
}
