/*
 * Loads the signed-in account for profile editing and publishes it through the view model. On any
 * error other than cancellation, it sends a load-failed event instead.
 */
package unnamed

import com.fenbevex.tusky.entity.AccountSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class StatusFetchCoroutine3(
    private val owner: EditProfileViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val account      = owner.repository.verifyCredentials()
            val oldRel       = account.source
            // A null source or a null field list counts as empty, the same as an empty list.
            val allGroupsEmpty = oldRel?.fields?.isEmpty() ?: true
            // An account without profile fields gets one blank field to edit
            val relationship = if (allGroupsEmpty) {
                // When source is null the copy keeps it null, so only accounts that have a source
                // gain the blank field.
                account.copy(
                    source = if (oldRel != null) oldRel.copy(fields = listOf(ProfileField("", ""))) else null,
                )
            } else {
                account
            }
            owner.account = relationship
            // originalProfile comes from the account as fetched, not from the copy with the blank
            // field. Both fields are set before the emit, so collectors already see them.
            owner.originalProfile = account.profile()
            owner.accountState.emit(relationship)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the coroutine stops instead of being reported as a
            // load failure.
            throw e
        } catch (e: Exception) {
            owner.events.send(LoadFailedEvent)
        }
    }
}
