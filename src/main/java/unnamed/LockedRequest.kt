/*
 * Runs a paginated fetch while holding the source's mutex, so fetches that share that source never
 * overlap.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class LockedRequest(
    private val source: AccountPostsFetcher,
    private val options: FetchTarget,
    private val name: String
) {
    suspend operator fun invoke(): ApiResult2<*> {
        val mutex = source.mutex
        return mutex.withLock {
            source.fetch(options, name, paginated = true)
        }
    }
}
