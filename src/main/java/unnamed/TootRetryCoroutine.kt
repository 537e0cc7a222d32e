/*
 * Runs in one of three modes picked by kind. Kinds 0 and 2 make one paging call, passing
 * retryCount on as an int, and hand its value back. Kind 1 submits a QueuedToot through the
 * service's PostSender. If the post is still tracked, it then clears its bookkeeping on success,
 * or reschedules it with a capped doubling delay until the configured retry window is used up, and
 * then reports failure. create builds the fresh instance that invoke runs.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.content.SharedPreferences
import android.os.Handler
import com.fenbevex.tusky.service.SendTootService
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import retrofit2.HttpException

// kind 1 sends a queued post and schedules retries on failure; kinds 0 and 2 forward a paged request
class TootRetryCoroutine(val owner: Any, val argument: Any, var retryCount: Int, completion: Continuation<Any>?, val kind: Byte) : ArityFunctionBase(2, completion), SuspendOpPair<Any?> {
    var resumed: Boolean = false

    /**
     * Builds kind 0 with retryCount 0; create then replaces retryCount with the int passed to
     * invoke.
     */
    constructor(client: MastodonClient, argument: String, completion: Continuation<Any>?) : this(client, argument, 0, completion, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {
            0 -> (create(p2 as Continuation<Any>, (p1 as Number).toInt()) as TootRetryCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(p2 as Continuation<Any>, p1) as TootRetryCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(p2 as Continuation<Any>, p1) as TootRetryCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<Unit?> {
        return when (kind.toInt()) {
            0 -> TootRetryCoroutine(
                owner as MastodonClient,
                argument as String,
                completion as Continuation<Any>?,
            ).apply { this.retryCount = (value as Number).toInt() }
            1 -> TootRetryCoroutine(
                owner as SendTootService,
                argument as QueuedToot,
                retryCount,
                completion as Continuation<Any>?,
                1,
            )
            else -> TootRetryCoroutine(
                owner as StatusPager,
                argument as String,
                retryCount,
                completion as Continuation<Any>?,
                2,
            )
        } as Continuation<Unit?>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind.toInt()) {
            0 -> {
                val q = retryCount
                if (resumed) {
                    throwIfFailure(result)
                    result.getOrThrow()
                } else {
                    throwIfFailure(result)
                    val client = owner as MastodonClient
                    val query = argument as String
                    val w = NotesQuery(q, null, null)
                    resumed = true
                    // Returns the call's value directly, or COROUTINE_SUSPENDED, in which case the
                    // resume lands in the branch above.
                    suspend { client.api.getUserNotes(query, w, false, false, false) }.startCoroutineUninterceptedOrReturn(this)
                }
            }
            1 -> {
                invokeSendToot(result)
            }
            else -> {
                if (resumed) {
                    throwIfFailure(result)
                    result.getOrThrow()
                } else {
                    throwIfFailure(result)
                    val repository = owner as StatusPager
                    val client = repository.client
                    val timelineId = repository.timelineId
                    val query = argument as String
                    // A retryCount of 1 asks for index 0.
                    val index = retryCount - 1
                    resumed = true
                    suspend { client.fetchTimeline(timelineId, query, null, index, true) }.startCoroutineUninterceptedOrReturn(this)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeSendToot(result: Result<Any?>): Any? {
        val d = argument as QueuedToot
        val q = retryCount
        val service = owner as SendTootService
        val t: ConcurrentHashMap<Int, Any?> = service.pendingJobs
        val u: ConcurrentHashMap<Int, Any?> = service.postStates
        val s: ConcurrentHashMap<Int, *> = service.pendingPosts
        val yr: SendResult = if (resumed) {
            if (!(resumed)) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                throwIfFailure(result)
                result.getOrThrow() as SendResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any non-cancellation failure of submit becomes SendResult.Retry, before or after
                // suspending, so it goes through the retry policy below.
                SendResult.Retry(e)
            }
        } else {
            throwIfFailure(result)
            try {
                val value = service.postSender.value as PostSender
                val s2 = d.getSource()
                val d1 = SendFailureCallback(service, q, 1)
                // Set before starting submit, so a resume lands in the first branch.
                resumed = true
                val o = suspend { value.submit(s2, false, d.request, d1) }.startCoroutineUninterceptedOrReturn(this)
                if (o === COROUTINE_SUSPENDED) {
                    return o
                }
                o as SendResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SendResult.Retry(e)
            }
        }

        // A post no longer in pendingPosts has been removed meanwhile; its result is then dropped
        // and nothing else changes.
        val containsKey = s.containsKey(q)
        if (containsKey) {
            if (yr is SendResult.Retry) {
                val h = u[q] as PostEntry?
                if (h?.state is SendingState) {
                    service.setPostState(q, RetryWaitState)
                }

                val b = d.getCount()
                val a = yr.error
                val sharedPreferences: SharedPreferences = service.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(service), 0)
                val i = PrefUtils.readPref(sharedPreferences, "sendRetryMinutes", DelayConstants.RETRY_DELAYS, 3)
                val toMillis = TimeUnit.MINUTES.toMillis(i.toLong())
                // count how many retries fit into the configured retry window
                var l = 0L
                var i1 = 1
                // Each step adds TIMEOUT_MS shifted left by the step number minus one, capped at
                // POLL_INTERVAL_MS's code, and i1 ends one past the number of steps summed. Take a
                // window of five base delays with no cap reached: the sums 1, 3 and 7 bases give
                // i1 = 4. Counts 1 to 3 are then rescheduled and count 4 gives up. A zero window
                // leaves i1 at 1.
                while (l < toMillis) {
                    // The shift is clamped to 0..16, so it never goes negative and stops growing
                    // at 2^16 times the base.
                    var l1 = DelayConstants.TIMEOUT_MS.toLong() shl ((i1 - 1).coerceIn(0, 16))
                    val l2 = DelayConstants.POLL_INTERVAL_MS.code.toLong()
                    if (l1 > l2) {
                        l1 = l2
                    }
                    l += l1
                    i1++
                }
                if (b < i1) {
                    val w: Handler = service.handler
                    val zx1 = ServiceTask(service, q, 5)
                    // The delay uses the same formula with the post's count, so a count of 3 waits
                    // four base delays unless the cap is lower.
                    var l1 = DelayConstants.TIMEOUT_MS.toLong() shl ((b - 1).coerceIn(0, 16))
                    val l2 = DelayConstants.POLL_INTERVAL_MS.code.toLong()
                    if (l1 > l2) {
                        l1 = l2
                    }
                    w.postDelayed(zx1, l1)
                } else {
                    // Cleanup and the failure notice run only when this call actually removes the
                    // entry from pendingPosts.
                    val d1 = s.remove(q) as QueuedToot?
                    if (d1 != null) {
                        t.remove(q)
                        u.remove(q)
                        service.notificationManager().cancel(q)
                        val list = CollectionUtils.listOf(d1)
                        val z = a as? HttpException
                        // Passes the HTTP status when the last error was an HttpException, and
                        // null otherwise.
                        service.notifyFailed(list, z?.code())
                        service.onPostFinished()
                    }
                }
            } else {
                // Any result other than Retry counts as finished: the post leaves all three maps
                // and the notification under its key is cancelled.
                s.remove(q)
                t.remove(q)
                u.remove(q)
                service.notificationManager().cancel(q)
                service.onPostFinished()
            }
        }
        return Unit
    }

}
