/*
 * Every variant holds the view model's lock while it reads its state and sends, so sends never
 * overlap. Variant 0 sends count, variant 1 the current entry, and any other value that entry's
 * id. Failures other than cancellation are only logged.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

/**
 * Runs one of the locked send operations of the view model, picked by [variant].
 * Failures other than cancellation are logged and swallowed.
 */
suspend fun ComposeViewModel2.runSuspend(variant: Byte) {
    when (variant) {
        0.toByte() -> lock.withLock {
            val count = count
            // With a count of zero nothing is sent; returning from inside withLock still releases
            // the lock.
            if (count == 0) {
                return
            }
            try {
                draftRequest.sendCount(count)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logging.log(e)
            }
        }

        1.toByte() -> lock.withLock {
            // Without a current entry there is nothing to send.
            val entry = currentEntry ?: return
            try {
                draftRequest.sendEntry(entry)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logging.log(e)
            }
        }

        else -> lock.withLock {
            val entry = currentEntry ?: return
            val result = try {
                draftRequest.sendId(entry.id)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.exceptionOrNull()?.let { Logging.log(it) }
        }
    }
}
