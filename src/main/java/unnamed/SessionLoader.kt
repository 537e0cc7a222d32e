/*
 * Four single-argument suspend lambdas chosen by kind, sharing first, second and third as inputs
 * and label as the resume point. Kind 0 looks up a move target, then runs an AccountTask,
 * returning a MOVE_FOLLOWERS action or the first OutcomeError. Kind 1 creates or updates a Folder,
 * then stores the selected id in the FolderViewModel state or shows the error. Kind 2 resolves an
 * id for a handle, preferring a cached account under an hour old before fetching. Kind 3 calls
 * enableFor or disableFor on a target, depending on a flag. invoke always builds a fresh instance
 * at label 0.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.update

class SessionLoader(
    var first: Any?,
    val second: Any?,
    val third: Any?,
    uh: Continuation<*>?,
    val kind: Byte,
) : SuspendLambda(1, uh), Function1<Any?, Any?> {
    var label: Byte = 0

    /**
     * Builds kind 0 with first empty; the view model and target go into second and third.
     */
    constructor(owner: MoveAccountViewModel, target: String, uh: Continuation<*>?) : this(null, owner, target, uh, 0)

    /**
     * p1 is the continuation; any kind above 2 runs as kind 3, and the casts check the stored
     * values' types.
     */
    override fun invoke(p1: Any?): Any? {
        val uh = p1 as Continuation<*>
        when (kind.toInt()) {
            0 -> return SessionLoader(second as MoveAccountViewModel, third as String, uh).invokeSuspend(Unit)
            1 -> return SessionLoader(first as Folder?, second as FolderViewModel, third as Folder?, uh, 1).invokeSuspend(Unit)
            2 -> return SessionLoader(first as AccountResolver, second as AccountRef, third as String, uh, 2).invokeSuspend(Unit)
            else -> return SessionLoader(first as Boolean?, second as ToggleViewModel, third as String, uh, 3).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val lookup: OutcomeValue
                val moved: Any?
                if (label.toInt() == 2) {
                    // At label 2 the lookup outcome comes back from first, because locals do not
                    // survive suspension.
                    lookup = first as OutcomeValue
                    ResultKt.throwOnFailure(o)
                    moved = o
                } else {
                    val fetched: Any?
                    if (label.toInt() == 1) {
                        ResultKt.throwOnFailure(o)
                        fetched = o
                    } else if (label.toInt() == 0) {
                        ResultKt.throwOnFailure(o)
                        val owner = second as MoveAccountViewModel
                        val api = owner.apiService
                        val target = third as String
                        val account = owner.session.account
                        val handle: String? = account?.handle
                        // A missing account or handle is sent as an empty string.
                        val currentHandle = handle ?: ""
                        label = 1
                        fetched = RequestRunner.lookup(api, target, currentHandle, this)
                        if (fetched === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val outcome = fetched as Outcome
                    // A lookup error ends the coroutine with an OutcomeError carrying the same
                    // error, and the AccountTask never runs.
                    if (outcome is OutcomeError) {
                        return OutcomeError(outcome.error)
                    }
                    if (outcome !is OutcomeValue) {
                        // Outcome is handled as either an error or a value; anything else throws.
                        throw NoWhenBranchMatchedException()
                    }
                    val task = AccountTask(1, null, second as MoveAccountViewModel, outcome)
                    // Saved before suspending, so label 2 can rebuild the result from the lookup.
                    first = outcome
                    label = 2
                    moved = RequestRunner.run(task, this)
                    if (moved === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    lookup = outcome
                }
                val result = moved as Outcome
                if (result is OutcomeError) {
                    return OutcomeError(result.error)
                }
                // The lookup value must be a String, or this cast throws.
                return OutcomeValue(AccountAction(ActionType.MOVE_FOLLOWERS, 0, lookup.value as String, 2))
            }
            1 -> {
                val source = third as Folder?
                val current = first as Folder?
                val model = second as FolderViewModel
                val outcome: Outcome
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(o)
                        // A null current folder means creating from source at label 1; otherwise
                        // current is updated with source at label 2.
                        if (current == null) {
                            val task = FolderCreateTask(source, null, 1)
                            label = 1
                            val created = model.runRequest(task, this)
                            if (created === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            outcome = created as Outcome
                        } else {
                            val task = FolderUpdateTask(27, null, source, current)
                            label = 2
                            val updated = model.runRequest(task, this)
                            if (updated === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            outcome = updated as Outcome
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(o)
                        outcome = o as Outcome
                    }
                    2 -> {
                        ResultKt.throwOnFailure(o)
                        outcome = o as Outcome
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (outcome is OutcomeValue) {
                    val saved = outcome.value as Folder
                    model.state.update { previous ->
                        // Falls back to the id of the folder that was edited.
                        var selectedId = saved.id
                        if (selectedId == null) {
                            selectedId = current?.id
                        }
                        (previous as FolderUiState).copy(selectedId = selectedId)
                    }
                }
                if (outcome is OutcomeError) {
                    // The error must be an ApiError; the cast throws otherwise.
                    model.showError(outcome.error as ApiError)
                }
                return Unit
            }
            2 -> {
                val handle = third as String
                val account = second as AccountRef
                val resolver = first as AccountResolver
                var cached: Timestamped? = null
                val step = label.toInt()
                // Label 3 means fetchId has finished, so its id is returned unchanged.
                if (step == 3) {
                    ResultKt.throwOnFailure(o)
                    return o as String?
                }
                if (step == 2) {
                    ResultKt.throwOnFailure(o)
                    cached = o as Timestamped?
                } else {
                    val found: Any?
                    if (step == 1) {
                        ResultKt.throwOnFailure(o)
                        found = o
                    } else if (step == 0) {
                        ResultKt.throwOnFailure(o)
                        label = 1
                        found = resolver.findId(account, this, handle)
                        if (found === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val id = found as String?
                    if (id != null) {
                        val cache = resolver.cache
                        val accountId = account.id
                        label = 2
                        val entry = cache.findCached(accountId, id, this)
                        if (entry === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        cached = entry as Timestamped?
                    }
                }
                // A cached id is used while it is less than an hour old.
                if (cached != null && (resolver.clock.invoke() as Number).toLong() - cached.timestamp < 3600000L) {
                    // For example, with a clock of 10,000,000 and a timestamp of 7,000,000 the age
                    // is 3,000,000, under 3,600,000, so the cached id is used; at exactly
                    // 3,600,000 the id is fetched instead.
                    return (cached.value as Account3).id()
                }
                label = 3
                // Reached when no id was found, no cache entry exists, or the entry is stale.
                val fetched = resolver.fetchId(account, this, handle)
                if (fetched === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return fetched as String?
            }
            else -> {
                val target = third as String
                val result: Any?
                if (label.toInt() == 0) {
                    ResultKt.throwOnFailure(o)
                    // The flag must be non-null here, because a null first fails this cast.
                    val enabled = first as Boolean
                    val api = (second as ToggleViewModel).apiService
                    // True resumes from label 1 and false from label 2, and both resumes end in
                    // the same branch below.
                    if (enabled) {
                        label = 1
                        result = api.enableFor(target, this)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        label = 2
                        result = api.disableFor(target, this)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } else {
                    if (label.toInt() != 1 && label.toInt() != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(o)
                    result = o
                }
                // Both the direct and the resumed results must be a ToggleResult, or this cast
                // throws.
                return result as ToggleResult
            }
        }
    }
}
