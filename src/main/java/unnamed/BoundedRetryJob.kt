package unnamed

// Runs the load request, retrying up to 20 times while the failure allows a
// retry and the stop flag is unset.
internal class BoundedRetryJob(
  private val owner: CoroutineScope2,
  private val account: Account,
  private val request: SuspendBlock,
) {

  internal suspend operator fun invoke(scope: PolicyProvider) {
    try {
      var retries: Int = 0
      var result: LoadResult? = null

      while (true) {
        owner.progress.update(owner.pageSize)
        val stopFlag: StopFlag = StopFlag()
        val loader = owner.loader
        val pageSize: Int = owner.pageSize
        val callback = LoadCallback(stopFlag, owner, 1)
        val outcome: LoadResult = loader.store.runner.run(
          account.id,
          request.key,
          FetchPageBlock(loader, account, pageSize, request, callback),
        )
        result = outcome
        if (outcome is Failure2) {
          // Every failure is reported, including those that are retried.
          owner.fail(outcome.error)
        }

        // retries only increments when earlier conditions hold, so it reaches 20 exactly when the
        // limit stops the loop.
        if (outcome is Failure2 && outcome.flag && !stopFlag.value && ++retries < 20) {
          continue
        }
        break
      }

      val loaded = result as? LoadSuccess
      if (loaded != null) {
        owner.lastSuccess = loaded
        owner.successCount++
      }
      if (retries == 20) {
        owner.retryLimitReached = true
      }
    } finally {
      // Only the job still registered as loadJob clears state, so a newer job is untouched.
      if (owner.loadJob == jobOf(scope.context)) {
        owner.loadJob = null
        owner.clearState()
        owner.forceRefresh()
      }
    }
  }
}
