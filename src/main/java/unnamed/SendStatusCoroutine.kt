/*
 * Calls one RemoteApi endpoint as a two-argument suspending lambda whose first argument is the API
 * object. Creating and running are split: invoke calls create, which copies the six captured
 * arguments into a new instance, keeps the API in current and fixes the variant. invoke then runs
 * that copy's invokeSuspend once. The first pass casts the arguments to the chosen call's types
 * and starts the call with this object as its continuation, returning either the call's value or
 * the suspension marker. On a resume, started is true, and the delivered result is returned after
 * its failure check.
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
 * and the generic slots hold that variant's captured values. Variants 1, 4 and 5 are ApiService
 * calls (the profile's update, a search, a v1 filter's update); variants 0, 2, 3 and 6 wait on
 * classes no file holds and are moved out to ReplySendCoroutine.
 */
class SendStatusCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * This flips to true right before the API call starts. It is the only state that tells a first
     * run apart from a resume.
     */
    var started = false
    /**
     * Only 1 and 4 have their own branches. create maps every other value to 5, so invokeSuspend's
     * final branch performs the filter update for those.
     */
    val variant: Byte
    /**
     * first to sixth hold the call's arguments in the order the API method takes them, and their
     * runtime types depend on the variant. For variant 1 they are three RequestParts, two
     * FileParts and a HashMap; for variant 4 they are two Strings, a Boolean, two Ints and a
     * Boolean.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    /**
     * Holds the RemoteApi that create stores here. invokeSuspend reads it and sets it back to null
     * before starting the call, so a suspended instance no longer references the API.
     */
    var current: Any? = null
    var fourth: Any? = null
    val fifth: Any?
    val sixth: Any?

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
     * Each branch casts the first argument to RemoteApi, so a non-API value fails with
     * ClassCastException before any copy is made.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            1 -> {
                val api = value as RemoteApi
                return (create(api, completion as Continuation<*>) as SendStatusCoroutine).invokeSuspend(unit)
            }
            4 -> {
                val api = value as RemoteApi
                return (create(api, completion as Continuation<*>) as SendStatusCoroutine).invokeSuspend(unit)
            }
            else -> {
                val api = value as RemoteApi
                return (create(api, completion as Continuation<*>) as SendStatusCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * The casts also check the captured values against the variant. For example, variant 4 with a
     * String in third fails on the Boolean? cast here; null values pass every cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant.toInt()) {
            1 -> {
                val next = SendStatusCoroutine(
                    first as RequestPart?, second as RequestPart?, third as RequestPart?,
                    fourth as FilePart?, fifth as FilePart?, sixth as HashMap<*, *>?, completion as Continuation<Any?>, 1,
                )
                // The API object is not one of the six constructor slots, so it is placed in
                // current, where invokeSuspend looks for it.
                next.current = value
                return next as Continuation<Unit>
            }
            4 -> {
                val next = SendStatusCoroutine(
                    first as String?, second as String?, third as Boolean?,
                    fourth as Int?, fifth as Int?, sixth as Boolean?, completion as Continuation<Any?>, 4,
                )
                next.current = value
                return next as Continuation<Unit>
            }
            else -> {
                val next = SendStatusCoroutine(
                    first as String?, second as String?, third as List<*>?,
                    fourth as Boolean?, fifth as Boolean?, sixth as Int?, completion as Continuation<Any?>, 5,
                )
                next.current = value
                return next as Continuation<Unit>
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val defaultCapacity = 16
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            1 -> {
                val api = current as RemoteApi
                val wasStarted = started
                var value: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultUtils.throwOnFailure(result)
                        // On a resume, the API call's result arrives here and is returned
                        // unchanged as the lambda's result.
                        value = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val part1 = first as RequestPart?
                    val part2 = second as RequestPart?
                    val part3 = third as RequestPart?
                    val file1 = fourth as FilePart?
                    val file2 = fifth as FilePart?
                    val fields = sixth as HashMap<*, *>?
                    current = null
                    started = true
                    // updateProfile runs with this object as its continuation. A call that
                    // finishes returns its value directly; a call that suspends returns the marker
                    // and later resumes invokeSuspend with started set.
                    value = (suspend { api.updateProfile(part1, part2, part3, file1, file2, fields as HashMap<String, RequestPart>) }).startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            4 -> {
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
                    val flag1 = third as Boolean?
                    val number1 = fourth as Int?
                    val number2 = fifth as Int?
                    val flag2 = sixth as Boolean?
                    current = null
                    started = true
                    // text1 is cast to a non-null String, so a null first argument throws here
                    // before search is called. The other five arguments may stay null.
                    value = (suspend { api.search(text1 as String, text2, flag1, number1, number2, flag2) }).startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            else -> {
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
                    val list = third as List<*>?
                    val flag1 = fourth as Boolean?
                    val flag2 = fifth as Boolean?
                    val number = sixth as Int?
                    current = null
                    started = true
                    // Both texts and the list must be non-null for the filter update, while the
                    // two flags and the number are passed on as nullable.
                    value = (suspend { api.updateFilterV1(text1 as String, text2 as String, list as List<String>, flag1, flag2, number) }).startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
