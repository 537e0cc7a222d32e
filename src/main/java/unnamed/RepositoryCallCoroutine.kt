/*
 * Removes a reaction through the repository's scope, then refreshes the stored data on success or
 * sends the source to the requests channel on failure.
 */
package unnamed

import java.util.concurrent.CancellationException

class RepositoryCallCoroutine(
    private val repository: EmojiRepository,
    private val source: String,
    private val target: String
) {
    suspend operator fun invoke() {
        val result: Result<Any?> = try {
            Result.success(repository.scope.removeAnnouncementReaction(source, target))
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            Result.failure(error)
        }
        if (result.isSuccess) {
            repository.fetchAndStore(source, FilterMatcher(target, 22.toByte()))
        }
        // Cancellation is not caught here, so only an ordinary failure sends the source to
        // requests.
        result.exceptionOrNull()?.let {
            repository.requests.send(source)
        }
    }
}
