package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UserNotesFetch(private val api: MisskeyApi) {
    suspend fun fetchUserNotes(userId: String, query: NotesQuery): List<StatusEntity> {
        val client = api.client
        val path = "users/notes"
        val response = client.post(
            path,
            client.buildQuery(
                "userId" to userId,
                "withReplies" to true,
                "withRenotes" to false,
                *query.params()
            ),
            false
        )
        // Decoding runs on the client's I/O context, not the caller's.
        return withContext(client.ioContext) {
            response.decodePagedServers(client, path)
        }
    }

    suspend fun fetchStatus(
        statusDataSource: StatusCache,
        accountEntity: AccountInfo,
        id: String,
        layer: StateFlowHolder<Account, StatusEntity?>,
        contextName: FetchResult<StatusEntity>
    ) {
        statusDataSource._localFlow.getOrLoad(
            key = StatusCacheKey(accessToken = accountEntity.id, userKey = accountEntity.userKey, instance = accountEntity.instance, statusId = id),
            loader = UpdateRequestContinuation(statusDataSource, accountEntity, contextName, id),
        )
        if (statusDataSource.database.clearHomeTimeline(accountEntity.id, id) == null) {
            layer.update(null, true)
        }
    }

    suspend fun launchRequest(
        request: BookmarkRepository,
        launch: suspend () -> AccountEntity,
        writeAccount: suspend (AccountEntity) -> Unit
    ) {
        // Cancellation is passed on; any other failure is reported to the loader.
        val result = try {
            Result.success(withContext(RequestContext(request.timeout)) {
                launch()
            })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result.onSuccess { account ->
            writeAccount(account)
        }

        // writeAccount runs only on success and its own exceptions are not caught here; any other
        // failure reports LoadFailed.
        if (result.exceptionOrNull() == null) {
            return
        }
        request.loader.load(LoadFailed)
    }

    suspend fun removeFromInstances(repository: InstanceRepository, domain: String?) {
        val normalized = domain.normalizeInstanceDomain()
        // Waits for the pending sync first, so the removal applies to the synced list and is not
        // overwritten by it.
        repository.syncJob.join()
        repository.lock.withLock {
            val remaining = repository.instancesState.value.filterNot { it.domain == normalized }
            // Equal sizes mean no instance matched, so nothing is saved.
            if (remaining.size != repository.instancesState.value.size) {
                repository.saveInstances(remaining)
            }
        }
    }

    suspend fun updateMembership(
        kind: MembershipAction,
        request: MembershipRequest,
        listId: String,
        userId: String
    ) {
        val apiRemove = request.api
        // Any kind other than ADD removes the user.
        val response = if (kind == MembershipAction.ADD) {
            apiRemove.addMembers(listId, listOf(userId))
        } else {
            apiRemove.removeMembers(listId, listOf(userId))
        }
        // A non-success response is raised as HttpException.
        if (!response.isSuccessful) throw HttpException(response)
    }

}
