/*
 * Applies a block, unblock, mute or unmute to the id from factory.currentStatus(), then writes the
 * outcome into the view model's state flow. Mode 0 chooses between block and unblock, any other
 * mode chooses between mute and unmute, and variant true picks the undo action. Both state writes
 * are compare-and-set retry loops, so concurrent changes to the flow are not overwritten.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SuspendCallContinuation4(
    private val variant: Boolean,
    private val factory: MuteBlockViewModel,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This extra constructor ignores the continuation argument and passes only the other three
     * values on.
     */
    constructor(variant: Boolean, factory: MuteBlockViewModel, continuation: kotlin.coroutines.Continuation<*>?, mode: Byte) : this(variant, factory, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }
    private suspend fun run() {
        val stateFlow = factory.state
        val api = factory.api

        // Perform the mute / block operation.
        val result: Result<Relationship> = try {
            val userId = factory.currentStatus()
            if (mode.toInt() == 0) {
                if (variant) {
                    // Unblock goes through the service the provider returns for the repository's
                    // account key, while the other three calls are made on the repository
                    // directly.
                    val client = api as StatusRepository
                    Result.success(
                        (client.provider.get(client.accountKey()) as ApiService).unblockAccount(userId),
                    )
                } else {
                    Result.success((api as StatusRepository).blockAccount(userId))
                }
            } else {
                if (variant) {
                    Result.success((api as StatusRepository).unmuteAccount(userId))
                } else {
                    Result.success((api as StatusRepository).muteAccount(userId, null, null))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; only other exceptions become
            // a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

        // On success, store the new relationship flag and clear the pending flag.
        if (result.isSuccess) {
            val account: Relationship = result.getOrThrow()
            while (true) {
                val current = stateFlow.value
                val updated = if (mode.toInt() == 0) {
                    current.copy(blocking = account.blocking, blockPending = false)
                } else {
                    current.copy(muting = account.muting, mutePending = false)
                }
                // compareAndSet fails if another writer changed the value after it was read, so
                // the loop rereads it and rebuilds the copy.
                if (stateFlow.compareAndSet(current, updated)) break
            }
        }
        if (result.exceptionOrNull() != null) {
            // A failed mute / block only clears the pending flag;
            // muting and blocking stay untouched.
            while (true) {
                val current = stateFlow.value
                val updated = if (mode.toInt() == 0) {
                    current.copy(blockPending = false)
                } else {
                    current.copy(mutePending = false)
                }
                if (stateFlow.compareAndSet(current, updated)) break
            }
        }
    }
}
