package unnamed

import com.fenbevex.tusky.service.SendTootService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends an outbox entry again (SyncScheduler's retry of each entry), as SendTootService sends it:
 * Unit once posted (the entry is gone), else a [FetchFailure] with the error (the entry stays,
 * failed). SendTootService posts as the active account, so another account's entry waits until
 * that account is active again. The retry flag, draft and progress callback of SyncScheduler's
 * call are not read.
 */
class FetchService(private val outbox: OutboxDao, private val accounts: AccountManager) {
    suspend fun fetch(id: String, retry: Boolean, draft: Any?, onProgress: () -> Unit): Any =
        withContext(Dispatchers.IO) {
            val entry = outbox.findBlocking(id)
            if (entry == null || entry.accountId != accounts.activeAccount?.id) return@withContext Unit
            val error = SendTootService.send(entry)
            if (error == null) Unit else FetchFailure(error)
        }
}

/** A send that failed, with its error. */
class FetchFailure(val error: Throwable)

/** A failure that names when to try again ([retryAt], epoch milliseconds). */
class RetryableException(val retryAt: Long) : Exception()
