@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class RetryingRequestSuspend(
    val announcement: Announcement,
    val account: Account,
    val filterKey: NotificationFilterKey,
    val key: Long,
    completion: Continuation
) : SuspendLambda(2, completion), Function2<CoroutineScope2, Continuation, Any?> {
    var outcome: Outcome? = null
    var attempt: Int = 0
    var resumed: Boolean = false
    var scope: Any? = null

    override fun invoke(coroutineScope: CoroutineScope2, completion: Continuation): Any? {
        return (create(completion, coroutineScope) as RetryingRequestSuspend).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        val lambda = RetryingRequestSuspend(announcement, account, filterKey, key, completion)
        lambda.scope = value
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        val announcement = this.announcement
        val activeJobs = announcement.activeJobs
        val failureCounts = announcement.failureCounts
        val scope = this.scope as CoroutineScope2
        val resumed = this.resumed
        val key = this.key
        var attempt: Int
        var stop: Outcome?
        if (resumed) {
            if (!resumed) {
                Logger2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            attempt = this.attempt
            stop = this.outcome
        } else {
            ResultKt.throwOnFailure(result)
            attempt = 0
            stop = null
        }
        try {
            var response: Any? = result
            if (resumed) {
                ResultKt.throwOnFailure(result)
            }
            // A request is made on the first run only. On resume, response already holds the fetch
            // result.
            var request = !resumed
            var fetchResult: FetchResult? = null
            // Requests again while more pages are reported, at most 20 times.
            while (true) {
                if (request) {
                    announcement.progress.update(announcement.slot, false)
                    val newStop = Outcome()
                    val client = announcement.client
                    val account = this.account
                    val filterKey = this.filterKey
                    val requestKey = this.key
                    val slot = announcement.slot
                    val callback = StopCallback(newStop, announcement, 0.toByte())
                    // State is stored in fields before suspending so a resume continues the loop
                    // with the same attempt and stop callback.
                    this.scope = scope
                    this.outcome = newStop
                    this.attempt = attempt
                    this.resumed = true
                    response = client.session.service.fetch(
                        account.id,
                        filterKey.value,
                        requestKey,
                        FilterRequestTask(client, account, slot, filterKey, callback),
                        this
                    )
                    if (response === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return response
                    }
                    stop = newStop
                }
                val current = response as FetchResult
                fetchResult = current
                if (current is Event) {
                    announcement.applyPage(current.payload)
                    val lastRequest = announcement.lastRequest
                    lastRequest.value = key
                    lastRequest.seenVersion = lastRequest.version
                }
                // The loop ends on a non-Event result, when no more pages remain, or when the stop
                // callback reports stopped.
                if (current !is Event || !current.hasMore || stop!!.stopped) {
                    break
                }
                attempt++
                if (attempt >= 20) {
                    break
                }
                request = true
            }
            if (fetchResult is FailedEvent) {
                // A missing count starts at 0, so the first failure stores 1.
                val count = failureCounts[key] as Int?
                var failures = count ?: 0
                failures++
                failureCounts[key] = failures
            }
            if (attempt == 20) {
                announcement.exhaustedKeys.add(key)
            }
        } catch (e: Throwable) {
            // The entry is removed only if it still maps to this coroutine's job, so a newer job
            // under the same key is kept. This runs on the normal path and the exception path
            // alike.
            if (activeJobs.remove(key, RetryStatus.jobOf(scope.coroutineContext))) {
                announcement.onJobsChanged()
            }
            throw e
        }
        if (activeJobs.remove(key, RetryStatus.jobOf(scope.coroutineContext))) {
            announcement.onJobsChanged()
        }
        return Unit
    }
}
