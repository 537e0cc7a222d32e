/*
 * Runs one of several coroutine bodies, chosen by variant, and keeps each body's values in general
 * fields so that it can stop at a suspending call and carry on later. invoke makes a fresh copy
 * through create, handing it the launch's argument, then runs invokeSuspend on that copy, so the
 * fields one run overwrites never reach the next. invokeSuspend reads started to tell a first
 * entry, which sets up and makes the suspending call, from a resumption, which takes the awaited
 * value from result. Each suspending call gets this object as its completion, and
 * COROUTINE_SUSPENDED is handed straight back to the caller.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver
import java.io.Serializable
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Hand-written coroutine body shared by several launches; [variant] selects which one runs
 * and the generic slots hold that variant's captured values. SendStatusCoroutine's variants 0, 2,
 * 3 and 6, moved out of it: the per-item tasks, an account's statuses page (ApiService.fetchPage)
 * and a hashtags page (ApiService.fetchMultiPage), and the broadcast receiver's send of a chat
 * notification's quick reply.
 */
class ReplySendCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * False until a body has made its suspending call; once true, invokeSuspend is being
     * re-entered with that call's result.
     */
    var started = false
    val variant: Byte
    /**
     * What each slot holds depends on variant. For 0, first and second hold the results map, third
     * the entry iterator, current the key being awaited, fourth the scope, fifth the items and
     * sixth the TaskSource. For 2 and 3, first to sixth are the call's arguments and current is
     * the RemoteApi. For 6 they are the receiver, context, intent, account, text and pending
     * result, with current the status key.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var current: Any? = null
    var fourth: Any? = null
    val fifth: Any?
    val sixth: Any?

    constructor(
        receiver: SendStatusBroadcastReceiver,
        context: Context,
        intent: Intent,
        statusKey: String,
        accountInfo: Account,
        extra: String,
        result: BroadcastReceiver.PendingResult?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        variant = 6
        first = receiver
        second = context
        third = intent
        current = statusKey
        fourth = accountInfo
        fifth = extra
        sixth = result
    }

    /**
     * create uses this for variants 2 and 3: value1 to value6 go into first to sixth in order, and
     * kind becomes the variant.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        value5: Any?,
        value6: Serializable?,
        completion: Continuation<Any?>?,
        kind: Byte,
    ) : super(2, completion) {
        variant = kind
        first = value1
        second = value2
        third = value3
        fourth = value4
        fifth = value5
        sixth = value6
    }

    /**
     * Fills only fifth and sixth; create then puts the launch's CoroutineScope in fourth.
     */
    constructor(items: Set<*>, source: TaskSource, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        fifth = items
        sixth = source
    }

    /**
     * Each call builds a new instance from this one's fields and starts it with a unit result.
     * value is a RemoteApi for variants 2 and 3, and a CoroutineScope for 0 and for every other
     * variant.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val scope = value as CoroutineScope
                return (create(scope, completion as Continuation<*>) as ReplySendCoroutine).invokeSuspend(unit)
            }
            2 -> {
                val api = value as RemoteApi
                return (create(api, completion as Continuation<*>) as ReplySendCoroutine).invokeSuspend(unit)
            }
            3 -> {
                val api = value as RemoteApi
                return (create(api, completion as Continuation<*>) as ReplySendCoroutine).invokeSuspend(unit)
            }
            else -> {
                val scope = value as CoroutineScope
                return (create(scope, completion as Continuation<*>) as ReplySendCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * The launch's argument goes into the slot its body reads: fourth for variant 0, current for 2
     * and 3. Any other variant is rebuilt through the broadcast constructor, so the copy is
     * variant 6.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant.toInt()) {
            0 -> {
                val next = ReplySendCoroutine(fifth as Set<*>, sixth as TaskSource, completion as Continuation<Any?>)
                next.fourth = value
                return next as Continuation<Unit>
            }
            2 -> {
                val next = ReplySendCoroutine(
                    first as String?, second as String?, third as String?,
                    fourth as String?, fifth as Int?, sixth as Int?, completion as Continuation<Any?>, 2,
                )
                next.current = value
                return next as Continuation<Unit>
            }
            3 -> {
                val next = ReplySendCoroutine(
                    first as String?, second as List<*>?, third as Boolean?,
                    fourth as String?, fifth as String?, sixth as Int?, completion as Continuation<Any?>, 3,
                )
                next.current = value
                return next as Continuation<Unit>
            }
            else -> return ReplySendCoroutine(
                first as SendStatusBroadcastReceiver, second as Context, third as Intent, current as String,
                fourth as Account, fifth as String, sixth as BroadcastReceiver.PendingResult?, completion as Continuation<Any?>,
            ) as Continuation<Unit>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // The task map never starts smaller than this, even when mapCapacity gives less for a
        // small set.
        val defaultCapacity = 16
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val scope = fourth as CoroutineScope?
                val wasStarted = started
                val iterator: Iterator<*>
                val results: MutableMap<Any?, Any?>
                if (wasStarted) {
                    if (!wasStarted) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption, current names the item whose task was being awaited, and
                    // result is that task's value. The value is stored in the results map, and the
                    // loop goes on from the saved iterator.
                    val key = current
                    val target = second as MutableMap<Any?, Any?>
                    iterator = third as Iterator<*>
                    results = first as MutableMap<Any?, Any?>
                    ResultUtils.throwOnFailure(result)
                    target[key] = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val items = fifth as Set<*>
                    val source = sixth as TaskSource
                    val capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(items, 10))
                    // Start one task per item before awaiting any of them.
                    val tasks = LinkedHashMap<Any?, Any?>(if (capacity >= 16) capacity else defaultCapacity)
                    for (item in items) {
                        val request = item as RequestItem?
                        tasks[item] = CoroutineBuilders.async(scope, null, ItemTaskLambda(2, null, request, source), 3)
                    }
                    // Both maps are LinkedHashMaps, so the returned map keeps the items in the
                    // set's iteration order.
                    results = LinkedHashMap(MapUtils.mapCapacity(tasks.size))
                    iterator = tasks.entries.iterator()
                }
                // For items a and b, both tasks are already running. The loop awaits a; if that
                // suspends, COROUTINE_SUSPENDED is returned, and on resumption a's value is stored
                // and the loop moves on to b. Once the iterator is exhausted, {a=value of a,
                // b=value of b} is returned. An empty set returns an empty map without suspending.
                while (true) {
                    if (!iterator.hasNext()) {
                        return results
                    }
                    val entry = iterator.next() as Map.Entry<*, *>
                    val key = entry.key
                    val task = entry.value as Deferred<*>
                    // The scope is dropped once every task has started. The map, iterator and key
                    // are saved so that a resumption can carry on with the loop.
                    fourth = null
                    first = results
                    third = iterator
                    second = results
                    current = key
                    started = true
                    val awaited = (suspend { task.await() }).startCoroutineUninterceptedOrReturn(this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    results[key] = awaited
                }
            }
            // Reads the RemoteApi that create put in current before current is cleared for the
            // call.
            2 -> {
                val api = current as RemoteApi
                val wasStarted = started
                var value: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultUtils.throwOnFailure(result)
                        value = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val text1 = first as String?
                    val text2 = second as String?
                    val text3 = third as String?
                    val text4 = fourth as String?
                    val number1 = fifth as Int?
                    val number2 = sixth as Int?
                    current = null
                    started = true
                    // text1, text2, number1 and number2 are cast to non-null types, so a null in
                    // first, second, fifth or sixth throws before any request is made. text3 and
                    // text4 may be null.
                    value = (suspend { api.fetchPage(text1 as String, text2 as String, text3, text4, number1 as Int, number2 as Int) }).startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                // Returns the page, whether it comes straight away or on resumption, or returns
                // COROUTINE_SUSPENDED as it is.
                return value
            }
            3 -> {
                val api = current as RemoteApi
                val wasStarted = started
                var value: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultUtils.throwOnFailure(result)
                        value = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val text1 = first as String?
                    val list = second as List<*>?
                    val flag = third as Boolean?
                    val text2 = fourth as String?
                    val text3 = fifth as String?
                    val number = sixth as Int?
                    current = null
                    started = true
                    // Only text1 and the list must be non-null; flag, text2, text3 and number pass
                    // through as given, null included.
                    value = (suspend { api.fetchMultiPage(text1 as String, list as List<String>, flag, text2, text3, number) }).startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            else -> {
                // Read first, so that each way out of this body, whether by return or by throw,
                // can finish the pending result.
                val pendingResult = sixth as BroadcastReceiver.PendingResult?
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure that arrives on resumption still finishes the pending result
                    // before it is rethrown.
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        pendingResult?.finish()
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // An exception while building the send intent or starting handleIntent also
                    // finishes the pending result before it propagates.
                    try {
                        val receiver = first as SendStatusBroadcastReceiver
                        val context = second as Context
                        val intent = third as Intent
                        val statusKey = current as String
                        // The outgoing status carries the status key, the account's id and the
                        // reply text, with a fresh 16-character random string on each run.
                        val sendIntent = TuskyHelpers.createSendMessageIntent(
                            context,
                            OutgoingStatus(
                                statusKey,
                                null,
                                (fourth as Account).id,
                                fifth as String,
                                RandomStrings.ofLength(16),
                                0,
                            ),
                        )
                        // Set before the call, so that if handleIntent suspends and later resumes
                        // this object, the resumption branch runs.
                        started = true
                        if ((suspend { receiver.handleIntent(context, intent, statusKey, sendIntent) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        pendingResult?.finish()
                        throw e
                    }
                }
                // The broadcast stays pending until the send has finished.
                pendingResult?.finish()
                return UnitValue.INSTANCE
            }
        }
    }
}
