/*
 * Drains each account's queue of pending actions from the cache and sends them through the request
 * runner, one action at a time. scheduleKey records a request in the account's version counter and
 * launches at most one drain per account. runLocked holds the account's mutex around
 * processRequest, which loops until the queue is empty, an action is deferred, or an error stalls
 * the drain. Failed actions are deleted and reported on the main handler, and for the active
 * account they are also mirrored as status events. Waiting jobs in resultTracker are completed by
 * action id, or by account id when a drain stalls or is dropped.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class StatusActionProcessor(
    val statusSource: CacheRepository,
    val actionStore: (Long) -> Account?,
    val accountIdProvider: AccountIdProvider,
    val requestRunner: RequestRunner,
    val dispatchers: Dispatchers,
    val mainHandler: MainHandler,
    val actionBus: EventHub,
    val scope: CoroutineScope,
) {
    val resultTracker = JobRegistry(0)

    /**
     * Holds drain state per account, created on first use and never removed, so later drains reuse
     * the same mutex and version counters.
     */
    val keyedStates = ConcurrentHashMap<Long, DrainContinuation>()

    suspend fun emitActionEvent(id: Long, action: PendingAction, isRetry: Boolean) {
        val statusId = action.targetId
        // Only status actions are mirrored as status events.
        if (!NotificationTypes.interactionTypes.contains(action.kind)) {
            return
        }

        // On a retry the status is reloaded instead of guessing its state.
        if (isRetry) {
            actionBus.dispatch(StatusReloadEvent(statusId))
            return
        }

        // With nothing cached, a failed "reblog" yields ReblogEvent(statusId, false) and a failed
        // "unreblog" yields true. React actions emit nothing without a cached status.
        val result = statusSource.getStatus(id, statusId)
        val status: Status? = result?.value?.actionableStatus
        val actionName = action.kind

        // Without a cached status the state is derived from the action name.
        val statusEvent: AppEvent? = when (actionName) {
            "unreact", "react" -> status?.let { StatusChangedEvent(it) }
            "unreblog", "reblog" -> ReblogEvent(statusId, status?.reblogged ?: (actionName == "unreblog"))

            "unfavourite", "favourite" -> FavouriteEvent(statusId, status?.favourited ?: (actionName == "unfavourite"))

            "unbookmark", "bookmark" -> BookmarkEvent(statusId, status?.bookmarked ?: (actionName == "unbookmark"))
            else -> null
        }

        if (statusEvent != null) {
            actionBus.dispatch(statusEvent)
        }
    }

    suspend fun drainIds() {
        try {
            // Schedules a drain for each account that has pending actions.
            val ids = statusSource.pendingActionDao.accountIdsWithPendingActions()
            ids.forEach { scheduleKey(it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops.
            throw e
        } catch (e: Exception) {
            // Failures are not propagated to the caller.
        }
    }

    suspend fun runLocked(id: Long): RequestOutcome {
        val state = keyedStates.getOrPut(id) { DrainContinuation() }
        return state.mutex.withLock {
            val outcome = processRequest(id, state)
            // A stalled drain completes every job waiting on this account with StalledEvent.
            if (outcome == RequestOutcome.STALLED) {
                resultTracker.cancelJobsWithId(id, StalledEvent)
            }
            outcome
        }
    }

    fun scheduleKey(id: Long) {
        val state = keyedStates.getOrPut(id) { DrainContinuation() }
        // The version is bumped before the running check, so a request that arrives during a
        // running drain is still counted.
        state.requestedVersion.incrementAndGet()

        // Only one drain per account runs at a time.
        if (!state.isRunning.compareAndSet(false, true)) {
            return
        }

        scope.launch {
            try {
                runLocked(id)
            } finally {
                state.isRunning.set(false)
                // A request made after the drain's last queue check is picked up by a new drain.
                if (isActive && state.requestedVersion.get() > state.processedVersion) {
                    scheduleKey(id)
                }
            }
        }
    }

    suspend fun processRequest(id: Long, state: DrainContinuation): RequestOutcome {
        // Records the version in effect before the queue is read, so processedVersion only covers
        // requests made before the check.
        var targetVersion = state.requestedVersion.get()
        try {
            while (true) {
                val account = actionStore(id)
                if (account == null) {
                    // The account is gone, so its queued actions are dropped.
                    statusSource.pendingActionDao.deleteForAccount(id)
                    // Every request so far is treated as handled, because the queue was deleted.
                    state.processedVersion = state.requestedVersion.get()
                    resultTracker.cancelJobsWithId(id, DrainedEvent)
                    return RequestOutcome.DONE
                }

                targetVersion = state.requestedVersion.get()
                val action = statusSource.runInTransaction {
                    statusSource.pendingActionDao.firstForAccount(id)
                }

                if (action == null) {
                    // maxOf keeps processedVersion from moving backwards.
                    state.processedVersion = maxOf(state.processedVersion, targetVersion)
                    return RequestOutcome.DONE
                }

                // A success deletes the action and completes its job. A failure or rejection
                // deletes the action inside reportFailure, and then the loop takes the next one.
                when (val result = requestRunner.executeWithRetry(account, action)) {
                    is ActionSuccess -> {
                        statusSource.pendingActionDao.delete(action.id)
                        resultTracker.cancelJob(action.id, SuccessEvent(result.value))
                    }
                    is ActionDeferred -> {
                        // Deferred results stop the drain, and the action stays queued for its
                        // retryAt time.
                        if (!result.alreadyMarked) {
                            statusSource.pendingActionDao.markStalled(action.id, action.retryAt)
                        }
                        state.processedVersion = maxOf(state.processedVersion, targetVersion)
                        return RequestOutcome.STALLED
                    }
                    is ActionFailure -> reportFailure(account, action, result.error, false)
                    is ActionRejected -> reportFailure(account, action, result.error, true)
                }
            }
        } catch (e: CancellationException) {
            // Waiting jobs are completed before the cancellation propagates.
            resultTracker.cancelJobsWithId(id, StalledEvent)
            throw e
        } catch (e: Exception) {
            // Any other error stalls the drain without rethrowing.
            state.processedVersion = maxOf(state.processedVersion, targetVersion)
            return RequestOutcome.STALLED
        }
    }

    suspend fun reportFailure(
        account: Account,
        action: PendingAction,
        error: Throwable,
        retry: Boolean
    ) {
        val accountId = account.id
        val isStatusAction = NotificationTypes.interactionTypes.contains(action.kind)
        statusSource.pendingActionDao.delete(action.id)

        if (retry && isStatusAction) {
            statusSource.refreshStatus(accountId, action.targetId)
        }

        // ActionFailure (retry false) maps to FailureRetry. ActionRejected maps to FailureSkip for
        // status actions and to FailureFinal otherwise.
        val kind: FailureKind = if (!retry) FailureRetry(account.name) else if (isStatusAction) FailureSkip else FailureFinal
        val record = FailureRecord(
            actionTypeOf(action.kind),
            kind
        )

        // The record is delivered through the main handler's post.
        mainHandler.handler.post { mainHandler.deliver(record) }

        val activeId = accountIdProvider.current()
        // Status events are only emitted when the failed action belongs to the currently active
        // account.
        if (activeId != null && activeId == accountId) {
            emitActionEvent(accountId, action, retry)
        }

        resultTracker.cancelJob(action.id, FailureEvent(error, retry))
    }
}
