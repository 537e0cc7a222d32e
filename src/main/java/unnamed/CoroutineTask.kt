package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * Runs a reaction change of the announcement [id] ([call]: CachedFetcher or RepositoryCallCoroutine)
 * in the view model's scope. The running change is kept in the repository's pendingUpdates under
 * the announcement and reaction, so a later change of the same reaction cancels it.
 */
class CoroutineTask(
    private val repository: EmojiRepository,
    private val id: String,
    private val name: String,
    private val call: Any,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = Pair(id, name)
        val job = currentCoroutineContext()[Job]
        (repository.pendingUpdates.put(key, job) as Job?)?.cancel()
        try {
            when (call) {
                is CachedFetcher -> call()
                is RepositoryCallCoroutine -> call()
            }
        } finally {
            repository.pendingUpdates.remove(key, job)
        }
    }
}
