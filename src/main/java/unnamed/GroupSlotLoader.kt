package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * The group screen's loaders (RetryingLoaderCoroutine): each slot runs its request and emits the
 * result, trying again after a network failure up to [ATTEMPTS] times.
 */
class GroupSlotLoader(val api: ApiService) {
    fun load(slot: Int, request: suspend () -> Any?): Flow<Any?> = flow {
        var attempt = 0
        while (true) {
            try {
                emit(request())
                return@flow
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                attempt++
                if (attempt >= ATTEMPTS) throw e
                delay(RETRY_DELAY_MS * attempt * (slot + 1))
            }
        }
    }

    /** The group account [id] on the active account's server. */
    suspend fun fetch(id: String): Account3 = api.account(id)

    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
        const val ATTEMPTS = 3
        const val RETRY_DELAY_MS = 1000L
    }
}
