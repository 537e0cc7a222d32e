/*
 * Runs a group-creation request as a resumable two-argument suspend lambda. It trims the dialog's
 * name and description, calls createGroup, publishes the new group's id as state, and then saves
 * the created account into the timeline store under CREATED. invoke builds a fresh job through
 * create and starts invokeSuspend on it. label, timestamp and spilled carry the resume point, the
 * clock reading and the view model across the two suspension points. Cancellation is rethrown, and
 * any other exception becomes an error state with code 9.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 creates a group through GroupViewModel (the group dialog's name and description) and
 * records it in the created groups' stored timeline; the created group's id, or the failure, becomes
 * the dialog's state. (Kind 1, the Processor's prepare and submit, moved out to ProcessorSubmitJob.)
 */
class ArticleFetchJob(
    val activity: Any?,
    val caseId: Serializable,
    val state: Any?,
    uh: Continuation<*>?,
    val kind: Byte,
) : SuspendLambda(2, uh as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before starting, 1 while createGroup is pending, 2 while saveStatuses is
     * pending; any other value makes invokeSuspend throw.
     */
    var label: Byte = 0
    /**
     * Clock reading taken before the network call and kept across suspension, so the saved entries
     * carry the time the creation began rather than when it finished.
     */
    var timestamp: Long = 0L
    /**
     * Holds the view model only during the createGroup wait; it is cleared before the save step.
     */
    var spilled: Any? = null

    /**
     * Only kind 0 runs: a new job is bound to the continuation p2 and started at once, while the
     * cast scope is not used further; other kinds return Unit without doing anything.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val scope = p1 as CoroutineScope
                return (create(scope, p2 as Continuation<*>) as ArticleFetchJob).invokeSuspend(Unit)
            }
        }
        return Unit
    }

    override fun create(value: Any?, uh: Continuation<*>): Continuation<Unit> {
        // The value argument is ignored; the copy starts at label 0 and fails with
        // ClassCastException if the stored fields are not a GroupViewModel and two Strings.
        return ArticleFetchJob(activity as GroupViewModel, caseId as String, state as String, uh, 0)
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val viewModel = activity as GroupViewModel
                val step = label.toInt()
                if (step == 0) {
                    // This check sits outside the try, so a failed start result is rethrown rather
                    // than turned into an error state.
                    ResultKt.throwOnFailure(o)
                } else if (step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any failure except cancellation ends up as an error event.
                val outcome: Result<Unit> = try {
                    // At step 2 the save has already finished, so only its result is checked.
                    if (step != 2) {
                        val time: Long
                        val owner: GroupViewModel
                        val created: Any?
                        if (step == 0) {
                            val s1 = caseId as String
                            val s2 = state as String
                            time = viewModel.cache.clock.now()
                            val api = viewModel.apiService
                            val s3 = s1.trim()
                            val s4 = s2.trim()
                            // A blank description is sent as null, e.g. "  " becomes null and " a
                            // " becomes "a"; the trimmed name is sent even if empty.
                            val s5: String? = if (s4.isEmpty()) null else s4
                            val request = GroupCreateRequest(s3, s5)
                            // Progress is stored before the call starts so that a resume at label
                            // 1 finds the same view model and time.
                            spilled = viewModel
                            timestamp = time
                            label = 1
                            created = suspend { api.createGroup(request) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                            if (created === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            owner = viewModel
                        } else {
                            time = timestamp
                            owner = spilled as GroupViewModel
                            // A failed createGroup result throws here and is caught below as an
                            // error state.
                            ResultKt.throwOnFailure(o)
                            created = o
                        }
                        val account = created as Account3
                        // The id is published before the save, so a failing save afterwards
                        // replaces this state with the code 9 error.
                        owner.state.value = GroupEditState(null, 7, account.id)
                        val store = owner.cache.timelineStore
                        val accountId = owner.account.id
                        val entries = listOf(AccountItem(account))
                        spilled = null
                        timestamp = time
                        label = 2
                        if (suspend { store.saveStatuses(accountId, TimelineType.CREATED, entries, time) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        ResultKt.throwOnFailure(o)
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops instead of reporting an
                    // error.
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    viewModel.state.value = GroupEditState(CommonUtils.getErrorMessage(error), 9, null)
                }
                return Unit
            }
        }
        return Unit
    }
}
