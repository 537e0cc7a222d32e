/*
 * Loads older notification pages for one key in a loop. Each pass shifts the pager index and calls
 * syncOlder with a fresh StopFlag. The loop repeats while the result is a GapLoaded with advanced
 * set and the flag unset, for at most 20 advancing results. outcome, attempt, resumed and scope
 * keep the loop state across suspensions; resumed being true means the next resume lands just
 * after syncOlder. Afterwards it counts GapFailed results per key and records the key as missing
 * when the limit is hit. On both normal and exceptional exit it removes the key's pending entry
 * only if it is this coroutine's job.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.job

class RetryingRequestSuspend(
    val announcement: NotificationsViewModel2,
    val account: Account,
    val filterKey: NotificationFilterKey,
    val key: Long,
    completion: ContinuationHandle?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var outcome: StopFlag? = null
    var attempt: Int = 0
    var resumed: Boolean = false
    var scope: Any? = null

    override fun invoke(coroutineScope: Any?, completion: Any?): Any? {
        return (create(coroutineScope, completion as ContinuationHandle) as RetryingRequestSuspend).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = RetryingRequestSuspend(announcement, account, filterKey, key, completion as ContinuationHandle)
        // The receiver value is kept as scope, whose job identifies this fetch in pendingFetches.
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        val announcement = this.announcement
        val activeJobs = announcement.pendingFetches
        val failureCounts = announcement.fetchCounts
        val scope = this.scope as CoroutineScope2
        val resumed = this.resumed
        val key = this.key
        var attempt: Int
        var stop: StopFlag?
        if (resumed) {
            if (!resumed) {
                Logger2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            attempt = this.attempt
            stop = this.outcome
        } else {
            ResultChecks.throwOnFailure(result)
            attempt = 0
            stop = null
        }
        try {
            var response: Any? = result
            if (resumed) {
                ResultChecks.throwOnFailure(result)
            }
            // On resume the loop's first pass uses the delivered result instead of requesting
            // again.
            var request = !resumed
            var fetchResult: Any? = null
            // Requests again while more pages are reported, at most 20 times.
            while (true) {
                if (request) {
                    announcement.pager.shiftIndex(announcement.notificationLimit)
                    val newStop = StopFlag()
                    val client = announcement.repository
                    val account = this.account
                    val filterKey = this.filterKey
                    val requestKey = this.key
                    val slot = announcement.notificationLimit
                    val callback = StopCallback(newStop, announcement, 0.toByte())
                    // Saved before the call because a suspension returns out of this method and
                    // loses the locals.
                    this.scope = scope
                    this.outcome = newStop
                    this.attempt = attempt
                    this.resumed = true
                    response = suspend { client.client.cache.syncOlder(
                        account.id,
                        filterKey.key,
                        requestKey,
                        NotificationPageFetcher(client, account, slot, filterKey, callback)
                    ) }.startCoroutineUninterceptedOrReturn(this)
                    if (response === CoroutineMarker.COROUTINE_SUSPENDED) {
                        return response
                    }
                    stop = newStop
                }
                val current = response
                fetchResult = current
                // A loaded page updates the account language and marks lastRequest with this key
                // as seen at its current version.
                if (current is GapLoaded) {
                    announcement.updateAccountLanguage(current.ids)
                    val lastRequest = announcement.lastRequest
                    lastRequest.value = key
                    lastRequest.seenVersion = lastRequest.version
                }
                // On the first resumed pass, stop comes from the saved outcome field.
                if (current !is GapLoaded || !current.advanced || stop!!.value) {
                    break
                }
                // Counts advancing pages. After the 20th, attempt equals 20 and the loop stops.
                attempt++
                if (attempt >= 20) {
                    break
                }
                request = true
            }
            if (fetchResult is GapFailed) {
                // A missing count starts at 0, so the first failure stores 1.
                val count = failureCounts[key] as Int?
                var failures = count ?: 0
                failures++
                failureCounts[key] = failures
            }
            // True only when the loop stopped on the 20-page limit, because every other exit
            // leaves attempt below 20.
            if (attempt == 20) {
                announcement.missingIds.add(key)
            }
        } catch (e: Throwable) {
            // The two-argument remove drops the entry only while it maps to this job, so a newer
            // fetch for the same key stays registered.
            if (activeJobs.remove(key, scope.coroutineContext.job)) {
                announcement.rebuildItems()
            }
            throw e
        }
        if (activeJobs.remove(key, scope.coroutineContext.job)) {
            announcement.rebuildItems()
        }
        return Unit
    }
}
