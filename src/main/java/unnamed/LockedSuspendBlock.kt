/*
 * Runs block under lock; marks success only on normal return; always unlocks.
 */
package unnamed

internal suspend fun <R> withLockedBlock(lock: TransactionLock, block: suspend () -> R): R {
  lock.lock()
  try {
    val result = block()
    lock.markSuccessful()
    return result
  } finally {
    lock.unlock()
  }
}
