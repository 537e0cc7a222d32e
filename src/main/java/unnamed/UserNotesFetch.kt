/*
 * Holds suspend helpers for account-level requests: posting a user-notes query, loading a status
 * through a cache, running a relationship request under an account context, removing a saved
 * instance and changing list membership. Each helper works on the objects passed to it.
 */
package unnamed

import java.util.concurrent.CancellationException
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class UserNotesFetch(private val api: MastodonClient) {
    suspend fun fetchUserNotes(userId: String, query: NotesQuery): List<MisskeyNote> {
        val client = api.service
        val path = "users/notes"
        // The body always asks for replies and leaves out renotes, and the query's own pairs are
        // spread in after these fixed ones.
        val response = client.post(
            path,
            client.buildBody(
                "userId" to userId,
                "withReplies" to true,
                "withRenotes" to false,
                *query.toParams()
            ),
            false
        )
        return withContext(client.dispatcher) {
            client.readNotes(response, path)
        }
    }

    suspend fun fetchStatus(
        statusDataSource: StatusCache,
        accountEntity: Account,
        id: String,
        layer: MutableStateFlow<Status?>,
        contextName: FetchResult?
    ) {
        statusDataSource.statusLoads.getOrLoad(
            key = StatusCacheKey(accountEntity.id, accountEntity.domain, accountEntity.accountId, id),
            loader = UpdateRequestContinuation(statusDataSource, accountEntity, id),
        )
        if (statusDataSource.database.clearHomeTimeline(accountEntity.id, id) == null) {
            layer.value = null
        }
    }

    suspend fun launchRequest(
        request: BookmarkRepository,
        launch: suspend () -> Relationship,
        writeAccount: suspend (Relationship) -> Unit
    ) {
        // Cancellation is passed on; any other failure is reported to the loader.
        val result = try {
            // launch runs with the request's account id added to the coroutine context.
            Result.success(withContext(AccountIdContext(request.accountId)) {
                launch()
            })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // On success the relationship is written before returning, but a failure inside
        // writeAccount is not caught here.
        result.onSuccess { account ->
            writeAccount(account)
        }

        if (result.exceptionOrNull() == null) {
            return
        }
        // Only a failed launch reaches this point, and it sends LoadFailed to the request's event
        // channel.
        request.eventChannel.send(LoadFailed)
    }

    suspend fun removeFromInstances(repository: InstanceRepository, domain: String?) {
        val normalized = domain?.let(MetaStore::normalizeDomain)
        // Waits for the sync job first, then holds the lock so the read and the save see the same
        // list.
        repository.syncJob.join()
        repository.lock.withLock {
            val remaining = repository.instancesState.value.filterNot { it.domain == normalized }
            // Saving happens only when something was removed, so an unknown domain writes nothing.
            if (remaining.size != repository.instancesState.value.size) {
                repository.saveInstances(remaining)
            }
        }
    }

    suspend fun updateMembership(
        kind: ListChangeKind,
        request: RelationshipViewModel2,
        listId: String,
        userId: String
    ) {
        val apiRemove = request.repository
        val response = if (kind == ListChangeKind.ADD) {
            apiRemove.addAccountsToList(listId, listOf(userId))
        } else {
            apiRemove.removeAccountsFromList(listId, listOf(userId))
        }
        // A non-2xx response from either call is raised as an HttpException.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
