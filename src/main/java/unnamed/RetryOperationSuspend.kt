/*
 * Adds or removes a status id through the holder's binder (add when retry is true, remove
 * otherwise), then, after an add, polls fetchState until the reported SyncState is complete.
 * stateIndex is the resume label: 1 and 2 resume after add or remove, 3 after the 500 ms delay, 4
 * after fetchState, and before each suspension the loop locals are saved in fields and read back
 * on re-entry. A successful add or remove runs input, dismisses the dialog and refreshes the
 * holder; a failed one shows a toast and re-enables both dialog buttons. Polling stops at
 * completion or after ten tries.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlinx.coroutines.CoroutineScope

import android.widget.Toast
import java.util.concurrent.CancellationException
import social.ree.chudsky.R
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class RetryOperationSuspend(
    val retry: Boolean,
    val holder: StatusAudienceBinder,
    val status: NotificationRequest,
    val input: DeferredAction4,
    val dialogHolder: AlertDialog,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Saved copies of the loop locals across suspensions: result holds the add or remove outcome,
     * binder the holder being updated, totalAttempts the attempt limit and attempt the current
     * try.
     */
    var result: Any? = null
    var binder: StatusAudienceBinder? = null
    var totalAttempts = 0
    var attempt = 0
    var lastAttempt = 0
    /**
     * Resume label; a fresh instance starts at 0.
     */
    var stateIndex: Byte = 0

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (create(scope, continuation) as RetryOperationSuspend).invokeSuspend(Unit)

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> =
        RetryOperationSuspend(retry, holder, status, input, dialogHolder, continuation as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val label = stateIndex
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var outcome: Any? = null

        run process@{
            var binder: StatusAudienceBinder = holder
            var attempt = 0
            var limit = 0
            var step = 0
            lateinit var fetchError: Exception

            when (label) {
                0.toByte(), 1.toByte(), 2.toByte() -> {
                    if (label == 0.toByte()) {
                        ResultKt.throwOnFailure(value)
                        val api = holder.binder
                        // Any non-cancellation exception from add or remove becomes a
                        // ResultFailure, which skips the success steps and leads to the toast at
                        // the end; CancellationException is rethrown so cancelling the coroutine
                        // still stops it.
                        outcome = try {
                            if (retry) {
                                val id = status.id
                                // The label is set before starting add, so a suspended add resumes
                                // in the label-1 path, which only checks the result.
                                stateIndex = 1
                                if (suspend { api.add(id) }.startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Any?>) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            } else {
                                val id = status.id
                                stateIndex = 2
                                if (suspend { api.remove(id) }.startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Any?>) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                            Unit
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            ResultFailure(e)
                        }
                    } else {
                        // Resumption after add or remove: a failed result becomes a ResultFailure
                        // the same way as a direct throw.
                        outcome = try {
                            ResultKt.throwOnFailure(value)
                            Unit
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            ResultFailure(e)
                        }
                    }
                    if (outcome is ResultFailure) {
                        return@process
                    }
                    input.invoke()
                    dialogHolder.dismiss()
                    // loading is turned on after an add and left as it was after a remove.
                    holder.loading = holder.loading || retry
                    holder.updateViews()
                    // Only an add is polled; after a remove the method falls through to the
                    // failure check, finds none and returns Unit.
                    if (!retry) {
                        return@process
                    }
                    // With limit 10 and a 500 ms delay before each fetch, polling spends at most
                    // ten delays, about five seconds plus fetch time, before giving up.
                    limit = 10
                    attempt = 0
                    binder = holder
                    step = 0
                }
                3.toByte() -> {
                    // Resumed after the delay: restores the saved locals and goes on to the fetch
                    // step.
                    attempt = this.attempt
                    limit = totalAttempts
                    binder = this.binder as StatusAudienceBinder
                    outcome = this.result
                    ResultKt.throwOnFailure(value)
                    step = 1
                }
                4.toByte() -> {
                    attempt = this.attempt
                    limit = totalAttempts
                    binder = this.binder as StatusAudienceBinder
                    outcome = this.result
                    // Resumed after fetchState: a good result leads to step 2, which checks the
                    // state, and a failure to step 3, which treats the fetch as failed.
                    step = try {
                        ResultKt.throwOnFailure(value)
                        2
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        fetchError = e
                        3
                    }
                }
                else -> {
                    CollectionFactory.throwIllegalState(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                    return null
                }
            }

            // Poll every 500 ms, up to the attempt limit, until the change is reported as complete.
            while (true) {
                // step drives the loop: 0 waits, 1 fetches, 2 reads isComplete, 3 records a fetch
                // failure.
                var done: Any?
                when (step) {
                    0 -> {
                        // When attempt reaches limit the loop exits to the failure check; outcome
                        // is Unit here, so no toast is shown and loading stays set.
                        if (attempt < limit) {
                            // Locals are saved before each suspension because re-entry starts a
                            // new invokeSuspend call with fresh locals.
                            this.result = outcome
                            this.binder = binder
                            totalAttempts = limit
                            this.attempt = attempt
                            lastAttempt = attempt
                            stateIndex = 3
                            if (suspend { kotlinx.coroutines.delay(500L) }.startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Any?>) === coroutineSuspended) {
                                return coroutineSuspended
                            }
                            step = 1
                            continue
                        }
                        return@process
                    }
                    1 -> {
                        try {
                            val api = binder.binder
                            this.result = outcome
                            this.binder = binder
                            totalAttempts = limit
                            this.attempt = attempt
                            lastAttempt = attempt
                            stateIndex = 4
                            value = suspend { api.fetchState() }.startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Any?>)
                            if (value === coroutineSuspended) {
                                return coroutineSuspended
                            }
                            step = 2
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            fetchError = e
                            step = 3
                        }
                        continue
                    }
                    2 -> {
                        done = try {
                            (value as SyncState).isComplete()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            fetchError = e
                            step = 3
                            continue
                        }
                    }
                    else -> done = ResultFailure(fetchError)
                }
                // A failed fetch or check counts as not complete, so the loop tries again instead
                // of stopping.
                if (done is ResultFailure) {
                    done = false
                }
                // On completion loading is cleared and statusDisplay runs, and the method returns
                // without reaching the toast check.
                if (done as Boolean) {
                    binder.loading = false
                    binder.statusDisplay.invoke()
                    return Unit
                }
                // Example: if the third fetch reports complete, attempt went 0, 1, 2 and three
                // delays ran before it.
                attempt++
                step = 0
            }
        }

        // Reached when add or remove failed, after a remove, or when polling ran out; only the
        // first case shows the error and re-enables the buttons.
        if ((outcome as? ResultFailure)?.exception != null) {
            Toast.makeText(holder.context, R.string.error_generic, Toast.LENGTH_LONG).show()
            dialogHolder.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
            dialogHolder.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled = true
        }
        return Unit
    }
}
