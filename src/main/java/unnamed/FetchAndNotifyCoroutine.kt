/*
 * Runs the action on the account; a success posts an AccountChanged event with the new and old
 * account, may refresh the account UI, and sends ItemUpdated with the batch size, while a failure
 * goes to sendEvent.
 */
package unnamed

import kotlin.coroutines.Continuation
import unnamed.Outcome.Success
class FetchAndNotifyCoroutine(
    private val action: suspend (Account2) -> Any?,
    private val state: Account2,
    private val source: ModerationViewModel2,
    private val batchSize: Int,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = action(state)

        if (result is Success) {
            val updated = result.value as Account2

            source.eventHub.post(AccountChanged(source.key, updated, state))

            val snapshot = source.fetchAdminAccount()
            // A null fetch skips only the refresh; ItemUpdated is still sent.
            if (snapshot != null) {
                source.refreshAccountUiState(snapshot, updated)
            }

            source.effectChannel.send(ItemUpdated(batchSize))
        }

        if (result is Outcome.Failure) {
            source.sendEvent(result.error)
        }
    }
}
