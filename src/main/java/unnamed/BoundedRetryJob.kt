package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

// Runs the load request, retrying up to 20 times while the failure allows a
// retry and the stop flag is unset.
internal class BoundedRetryJob(
  private val owner: NotificationsViewModel2,
  private val account: Account,
  private val request: NotificationFilterKey,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    try {
      var retries: Int = 0
      var result: Any? = null

      while (true) {
        owner.pager.shiftIndex(owner.notificationLimit)
        val stopFlag: StopFlag = StopFlag()
        val pageSize: Int = owner.notificationLimit
        val callback = stopFlag
        val outcome: Any? = owner.repository.client.cache.syncMissing(
          account.id,
          request.key,
          NotificationPageFetcher(owner.repository, account, pageSize, request, callback),
        )
        result = outcome
        if (outcome is GapFailed) {
          // Every failure is reported, including those that are retried.
          owner.cachedLoadResult = outcome
        }

        // retries only increments when earlier conditions hold, so it reaches 20 exactly when the
        // limit stops the loop.
        if (outcome is GapFailed && StopFlag.isRetryable(outcome.reason) && !stopFlag.value && ++retries < 20) {
          continue
        }
        break
      }

      val loaded = result as? GapLoaded
      if (loaded != null) {
        owner.cachedLoadResult = null
        owner.pagingOffset++
      }
      if (retries == 20) {
        owner.endReached = true
      }
    } finally {
      // Only the job still registered as loadJob clears state, so a newer job is untouched.
      if (owner.fetchJob === scope.coroutineContext.job) {
        owner.fetchJob = null
        owner.addBottomMarker()
        owner.publishUiState()
      }
    }
  }
}

/**
 * Set once a fetch's page reached the client (the page fetcher's listener), so a failure after it,
 * in storing the page, is not fetched again.
 */
class StopFlag : (Any?) -> Any? {
  @JvmField var value: Boolean = false

  override fun invoke(page: Any?): Any? {
    value = true
    return null
  }

  companion object {
    /** A failure a fetch again may get past: the server's gateway or load, or a timeout. */
    @JvmStatic
    fun isRetryable(reason: FailureReason): Boolean = reason == FailureReason.BAD_GATEWAY || reason == FailureReason.TIMEOUT
  }
}
