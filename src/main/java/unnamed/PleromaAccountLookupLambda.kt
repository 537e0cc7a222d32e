/*
 * Builds an account for an id by fetching the admin details and the public user record at the same
 * time, then merging them with EntityConverter; a null merge result becomes a 404 error.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PleromaAccountLookupLambda(
    private val repository: AccountAdminService,
    private val id: String,
) {
    suspend fun invoke(scope: CoroutineScope): Account2? {
        // Started with async before getUser, so both requests overlap; a failure in this one is
        // thrown at await.
        val deferred = scope.async { repository.fetchAccountDetails(id) }

        val service = repository.getService()
        val remoteAccount = service.getUser(id)

        val localDeferred: Account3? = deferred.await()
        // the extra details are only used when they belong to the same account
        val matchedLocal = localDeferred?.takeIf {
            it.localUsername == remoteAccount.getNickname()
        }

        val result = EntityConverter.convertAccount(remoteAccount, matchedLocal)

        // A null result from the converter is thrown as a 404 error response.
        if (result == null) {
            throw EntityConverter.Companion.errorResponse(404, null)
        }

        return result
    }
}
