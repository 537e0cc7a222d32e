/*
 * Six coroutine bodies share one suspend-lambda class, and the kind byte set by the constructor
 * selects which one runs (0 to 4, with any other value taking the change-watch path). Kind 0
 * collects an upstream flow into a shared target. Kind 1 loads an account through the API and
 * applies it only while that account is still active. Kind 2 runs a three-argument API query. Kind
 * 3 runs a lifecycle-bound block on a dispatcher, and kind 4 runs a block in a database
 * transaction context. The constructors store captured values in source, target and extra; q
 * copies them into a fresh instance bound to a completion, and n chains q and u. u is a resumable
 * state machine: the first pass issues the suspending call and saves what it needs in input or
 * extra, and a resumed pass, with started true, finishes with the delivered result.
 */
package unnamed

import android.os.SystemClock
import com.fenbevex.tusky.MainActivity
import java.util.concurrent.CancellationException

/**
 * Suspend block that runs one of several tasks, chosen by [kind].
 * [source], [target] and [extra] hold the captured values; [input] holds the block's parameter
 * or the state kept across a suspension.
 */
class CoroutineTask2 : BaseSuspendLambda, TwoArgFunction {
    /**
     * False until u has issued its suspending call; a later call of u with started true treats
     * result as the outcome of that call instead of starting again.
     */
    var started = false
    val kind: Byte
    val source: Any?
    val target: Any?
    var extra: Any? = null
    /**
     * Before start this holds the block's parameter, or the counter for kind 5; kinds 1 and 4
     * reuse it to keep the activity or continuation across the suspension, and kinds 0 and 2 clear
     * it once read.
     */
    var input: Any? = null

    /**
     * The counter goes into input rather than a captured field, so q's else branch reads it back
     * from input and ignores the block's parameter.
     */
    constructor(counter: yf5, holder: ChangeWatchState, items: s37?, onChange: NoArgFunction, completion: uh1) : super(2, completion) {
        kind = 5
        input = counter
        extra = holder
        source = items
        target = onChange
    }

    constructor(upstream: CollectableFlow, shared: be5, initialValue: Any?, completion: uh1) : super(2, completion) {
        kind = 0
        source = upstream
        target = shared
        extra = initialValue
    }

    constructor(activity: MainActivity, account: StoredAccount, completion: uh1?) : super(2, completion) {
        kind = 1
        source = activity
        target = account
    }

    /**
     * Shared by kinds 2 to 4; first, second and third land in extra, source and target, which is
     * the order q passes them back in.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: uh1, kind: Byte) : super(2, completion) {
        this.kind = kind
        extra = first
        source = second
        target = third
    }

    override fun n(param: Any?, completion: Any?): Any? {
        // q builds an instance bound to completion and param, and u starts it with Unit as the
        // initial result.
        return (q(completion as uh1, param) as CoroutineTask2).u(KotlinUnit.a)
    }

    /**
     * Each call gets its own copy, so started and input never leak between runs; kinds 0 and 2 to
     * 4 take value as input, kind 1 drops it, and kind 5 keeps its original counter.
     */
    override fun q(completion: uh1, value: Any?): uh1 {
        return when (kind.toInt()) {
            0 -> CoroutineTask2(source as CollectableFlow, target as be5, extra, completion).also { it.input = value }
            1 -> CoroutineTask2(source as MainActivity, target as StoredAccount, completion)
            2 -> CoroutineTask2(extra as String?, source as String?, target as Int?, completion, 2.toByte()).also { it.input = value }
            3 -> CoroutineTask2(extra as ft3, source as ss3, target as TwoArgFunction, completion, 3.toByte()).also { it.input = value }
            4 -> CoroutineTask2(extra as ur6, source as jx0, target as mg, completion, 4.toByte()).also { it.input = value }
            else -> CoroutineTask2(input as yf5, extra as ChangeWatchState, source as s37?, target as NoArgFunction, completion)
        }
    }

    override fun u(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val shared = target as be5
                if (started) {
                    CoroutineFunctions.x(result)
                } else {
                    CoroutineFunctions.x(result)
                    val command = input as y87
                    // The command's ordinal picks the action: 0 collects upstream into shared,
                    // which may suspend; 1 does nothing; 2 resets or sets shared from the initial
                    // value; any other ordinal goes to ExceptionThrowers.b().
                    when (command.ordinal) {
                        0 -> {
                            val upstream = source as CollectableFlow
                            // The command is no longer needed once collection starts, so input is
                            // cleared before suspending.
                            input = null
                            started = true
                            if (upstream.b(shared, this) === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                                return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                            }
                        }
                        1 -> {
                        }
                        2 -> {
                            val initialValue = extra
                            // SharedFlowNoValue.a is compared by identity, so it selects shared.h() and is never
                            // passed on to shared.k.
                            if (initialValue === SharedFlowNoValue.a) {
                                shared.h()
                            } else {
                                shared.k(initialValue)
                            }
                        }
                        else -> {
                            ExceptionThrowers.b()
                            return null
                        }
                    }
                }
                return KotlinUnit.a
            }
            1 -> {
                val done = KotlinUnit.a
                // The block yields either done or an sq6 holding the caught exception; every try
                // rethrows CancellationException first, so cancellation is never folded into the
                // outcome.
                val outcome: Any? = run {
                    val owner: MainActivity
                    val account: StoredAccount
                    var fetched: Any? = null
                    if (started) {
                        // On resumption the owner and account come back from input and extra,
                        // where the first pass put them before calling fetchAccount.
                        account = extra as StoredAccount
                        owner = input as MainActivity
                        try {
                            CoroutineFunctions.x(result)
                            fetched = result
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            return@run sq6(e)
                        }
                    } else {
                        CoroutineFunctions.x(result)
                        owner = source as MainActivity
                        account = target as StoredAccount
                        try {
                            val api = owner.apiProvider.getValue() as ApiService
                            // Saved before the call, because a suspended fetch resumes in the
                            // other branch, which reads them from these fields.
                            input = owner
                            extra = account
                            started = true
                            fetched = api.fetchAccount(this)
                            if (fetched === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                                return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            return@run sq6(e)
                        }
                    }
                    try {
                        // A result of the wrong type fails this cast and is caught below, becoming
                        // an sq6 outcome like a failed fetch.
                        val info = fetched as Account3
                        // only apply the result if the account is still the active one
                        if ((owner.accountManagerProvider.getValue() as AccountManager).activeAccount === account) {
                            owner.onAccountLoaded(info)
                        }
                        done
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        sq6(e)
                    }
                }
                val error = tq6.a(outcome)
                if (error != null) {
                    // the failure is only inspected, nothing is shown
                    error.message
                }
                return done
            }
            2 -> {
                if (started) {
                    CoroutineFunctions.x(result)
                    // On resumption the query result is returned unchanged; on the first pass
                    // api.query's return value is handed back directly, whether it is the answer
                    // or the suspension marker.
                    return result
                }
                CoroutineFunctions.x(result)
                // q put the block's parameter here, so kind 2 expects an ApiService as its
                // argument.
                val api = input as ApiService
                val first = extra as String?
                val second = source as String?
                val third = target as Int?
                input = null
                started = true
                return api.query(first, second, third, this)
            }
            3 -> {
                if (started) {
                    CoroutineFunctions.x(result)
                } else {
                    CoroutineFunctions.x(result)
                    val scope = input as tk1
                    val dispatcher = DefaultDispatcherHolder.a.r
                    // The body gets the captured values plus the scope from the parameter and runs
                    // through ug5.Q on the dispatcher; kind 3 ends with Unit once that returns.
                    val block = RepeatOnLifecycleBody(extra as ft3, source as ss3, scope, target as TwoArgFunction, null)
                    started = true
                    if (ug5.Q(dispatcher, block, this) === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                        return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                    }
                }
                return KotlinUnit.a
            }
            4 -> {
                val continuation: uh1
                val value: Any?
                if (started) {
                    continuation = input as uh1
                    CoroutineFunctions.x(result)
                    value = result
                } else {
                    CoroutineFunctions.x(result)
                    // The transaction context is assembled from an element of the parameter
                    // scope's context and from the database, and block then runs in it through
                    // ug5.Q.
                    val element = (input as tk1).t().K(r92.s)
                    val interceptor = element as mk1
                    val database = extra as ur6
                    val transaction = i58(interceptor)
                    val context = CoroutineFunctions.s(interceptor as i0, transaction)
                    val threadLocal = database.i
                    val transactionContext = context.H(tz7(context, threadLocal))
                    continuation = source as jx0
                    val block = target as mg
                    // The captured continuation is kept in input, so the resumed pass can hand it
                    // the block's value.
                    input = continuation
                    started = true
                    value = ug5.Q(transactionContext, block, this)
                    if (value === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                        return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                    }
                }
                // Both paths arrive here with the block's value, which goes to the captured
                // continuation; the task itself returns Unit.
                continuation.f(value)
                return KotlinUnit.a
            }
            else -> {
                val onChange = target as NoArgFunction
                val done = KotlinUnit.a
                val items = source as s37?
                val holder = extra as ChangeWatchState
                var recheck: Boolean
                if (started) {
                    CoroutineFunctions.x(result)
                    recheck = true
                } else {
                    CoroutineFunctions.x(result)
                    // The counter is compared with the last value in holder.b; on the first run (b
                    // null) or on a change, this pass records the value, refreshes the signature,
                    // resets the step count d to 0 and fires onChange at once with no delay.
                    val current = ((input as yf5).h().getValue() as Number).toInt()
                    val last = holder.b
                    if (last == null || current != last) {
                        holder.b = current
                        if (items != null) {
                            holder.signature = to8.x(items, currentValues(holder))
                        }
                        holder.d = 0
                        onChange.b()
                        return done
                    }
                    // Without items there is nothing to compare, so an unchanged counter does
                    // nothing.
                    if (items == null) {
                        return done
                    }
                    // The pass continues only when to8.b reports true for the items, the current
                    // values and the stored signature (0 if none).
                    if (!to8.b(items, currentValues(holder), holder.signature ?: 0)) {
                        return done
                    }
                    // back off exponentially from 10 s up to 5 min; reset after a long quiet period
                    val lastRun = holder.e
                    if (lastRun != null) {
                        val idle = SystemClock.elapsedRealtime() - lastRun
                        // The delay is 10000 ms shifted by d−1, clamped to 0..5: d=0 or 1 gives 10
                        // s, d=3 gives 40 s, and d≥6 gives 320 s, capped at 300 s. If the time
                        // since the last fire exceeds twice that delay, d drops back to 0.
                        val backoff = 10000L shl (holder.d - 1).coerceIn(0, 5)
                        if (idle > (if (backoff > 300000L) 300000L else backoff) * 2L) {
                            holder.d = 0
                        }
                    } else {
                        holder.d = 0
                    }
                    recheck = false
                    // When d > 0, the pass waits out the rest of the delay. For example, with d=2
                    // and the last fire 5 s ago, backoff is 20 s, so it suspends for 15 s.
                    if (lastRun != null && holder.d > 0) {
                        val backoff = 10000L shl (holder.d - 1).coerceIn(0, 5)
                        val wait = (if (backoff <= 300000L) backoff else 300000L) + lastRun - SystemClock.elapsedRealtime()
                        if (wait > 0L) {
                            // Set before suspending, so the resumed call takes the recheck branch.
                            started = true
                            if (KotlinMiscHelpers.f(wait, this) === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                                return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                            }
                            recheck = true
                        }
                    }
                }
                // After a wait, the condition is tested again, since the values may have changed
                // during the delay.
                if (recheck && !to8.b(items, currentValues(holder), holder.signature ?: 0)) {
                    return done
                }
                // A fire stores the new signature, counts one more step in d and stamps e with
                // elapsedRealtime; d and e drive the next pass's delay.
                holder.signature = to8.x(items, currentValues(holder))
                holder.d++
                holder.e = SystemClock.elapsedRealtime()
                onChange.b()
                return done
            }
        }
    }

    companion object {
        @JvmStatic
        fun currentValues(holder: ChangeWatchState): Collection<*> {
            // Returns the values of the map read from the holder's state; these are what
            // signatures are computed over and compared against.
            return ((holder.g.n as oh7).getValue() as Map<*, *>).values
        }
    }
}
