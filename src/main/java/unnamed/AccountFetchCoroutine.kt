/*
 * Packs seven suspend bodies into one class: the constructor used sets variant and stores its
 * inputs in the untyped state, target and argument fields plus id, and u switches on variant to
 * run the matching body. Callers enter through n, which has q build a fresh copy bound to the
 * given completion and then runs u on that copy with Unit. Each body spans two calls: the first
 * starts its work, sets resumed and hands this to a callee as its continuation, and the call made
 * on resumption sees resumed and finishes. Variant 3 also parks its error list and iterator in
 * state and target so it can pick up mid-loop.
 */
package unnamed

import com.fenbevex.tusky.TabPreferenceActivity
import java.util.concurrent.CancellationException

/** Suspend lambda whose body is chosen by [variant]. */
class AccountFetchCoroutine : BaseSuspendLambda, TwoArgFunction {
    /**
     * False until a body hands this to a callee; once set, the next call to u is treated as the
     * resumption and skips the start-up work.
     */
    @JvmField
    var resumed = false
    /**
     * Selects both the body run by u and the constructor q uses: 0 to 5 as set by the
     * constructors, and every other value takes the variant 6 branch.
     */
    @JvmField
    val variant: Byte
    /**
     * Per-variant slot: the timeline mode, a String, an UpdatePayload, the store, the runner or
     * the scope; variant 3 reuses it for the error list saved across a suspension.
     */
    @JvmField
    var state: Any? = null
    /**
     * Per-variant slot holding the repository, account, request or activity; variant 3 reuses it
     * for the step iterator.
     */
    @JvmField
    var target: Any? = null
    @JvmField
    val argument: Any?
    @JvmField
    val id: Long

    /**
     * Variant 0: state holds the mode that picks the timeline name, and target holds the
     * repository that executes the fetch.
     */
    constructor(kind: HomeTimelineMode?, repository: CacheRepository?, id: Long, argument: String?, completion: uh1?) : super(2, completion) {
        this.variant = 0
        this.state = kind
        this.target = repository
        this.id = id
        this.argument = argument
    }

    /**
     * Serves variants 1 and 2, with variant taken as given; q passes a String state for 1 and an
     * UpdatePayload state for 2.
     */
    constructor(repository: CacheRepository?, id: Long, argument: String?, state: Any?, completion: uh1?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.target = repository
        this.id = id
        this.argument = argument
        this.state = state
    }

    /**
     * Variant 3 starts with state and target null; u fills them with its error list and iterator
     * on the first run.
     */
    constructor(tasks: CleanupTasks?, id: Long, completion: uh1?) : super(2, completion) {
        this.variant = 3
        this.argument = tasks
        this.id = id
    }

    constructor(store: AccountStore?, account: Account?, list: List<*>?, id: Long, completion: uh1?) : super(2, completion) {
        this.variant = 4
        this.state = store
        this.target = account
        this.argument = list
        this.id = id
    }

    constructor(runner: SyncRunner?, id: Long, request: SyncRequest?, block: fz2?, completion: uh1?) : super(2, completion) {
        this.variant = 5
        this.state = runner
        this.id = id
        this.target = request
        this.argument = block
    }

    /**
     * Variant 6 leaves state empty here; q stores the scope into it afterwards.
     */
    constructor(tabPreferenceActivity: TabPreferenceActivity?, id: Long, listener: TabListener?, completion: uh1?) : super(2, completion) {
        this.variant = 6
        this.target = tabPreferenceActivity
        this.id = id
        this.argument = listener
    }

    /**
     * Every branch does the same thing; o1 is cast to a non-null uh1, so a null completion makes
     * the cast throw before anything runs.
     */
    override fun n(o: Any?, o1: Any?): Any? {
        val unit = KotlinUnit.a
        val scope = o as tk1?
        val completion = o1 as uh1
        return when (variant.toInt()) {
            0 -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
            1 -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
            2 -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
            3 -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
            4 -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
            5 -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
            else -> (q(completion, scope) as AccountFetchCoroutine).u(unit)
        }
    }

    /**
     * Copies the stored inputs into a new instance with resumed false; t is dropped for variants 0
     * to 5 and becomes state only in the variant 6 copy, where u reads it as the scope.
     */
    override fun q(uh: uh1, t: Any?): uh1 {
        when (variant.toInt()) {
            0 -> return AccountFetchCoroutine(state as HomeTimelineMode?, target as CacheRepository?, id, argument as String?, uh)
            1 -> return AccountFetchCoroutine(target as CacheRepository?, id, argument as String?, state as String?, uh, 1)
            2 -> return AccountFetchCoroutine(target as CacheRepository?, id, argument as String?, state as UpdatePayload?, uh, 2)
            3 -> return AccountFetchCoroutine(argument as CleanupTasks?, id, uh)
            4 -> return AccountFetchCoroutine(state as AccountStore?, target as Account?, argument as List<*>?, id, uh)
            5 -> return AccountFetchCoroutine(state as SyncRunner?, id, target as SyncRequest?, argument as fz2?, uh)
            else -> {
                val accountFetchCoroutine = AccountFetchCoroutine(target as TabPreferenceActivity?, id, argument as TabListener?, uh)
                accountFetchCoroutine.state = t
                return accountFetchCoroutine
            }
        }
    }

    override fun u(o: Any?): Any? {
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        val unit = KotlinUnit.a
        when (variant.toInt()) {
            0 -> {
                // Cast before the resumed check, so state must hold a non-null HomeTimelineMode on
                // both calls.
                val kind = state as HomeTimelineMode
                if (resumed) {
                    CoroutineFunctions.x(o)
                    return unit
                }
                CoroutineFunctions.x(o)
                val ordinal = kind.ordinal
                val timeline: String
                // Ordinal 0 selects "author-home" and ordinal 1 selects "author". Any other
                // ordinal calls NoWhenBranchThrower.g() and returns null.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        NoWhenBranchThrower.g()
                        return null
                    }
                    timeline = "author"
                } else {
                    timeline = "author-home"
                }
                // For example, ordinal 1 gives a PostsFetchCoroutine with timeline "author"; the
                // mode itself is passed along as well.
                val postsFetchCoroutine = PostsFetchCoroutine(target as CacheRepository, id, timeline, argument as String?, kind, null)
                // Set before execute so that, if execute suspends and later resumes this, u takes
                // the early return instead of starting a second fetch.
                resumed = true
                // Whatever execute returns other than the suspension marker is replaced by Unit.
                return if ((target as CacheRepository).execute(postsFetchCoroutine, this) === suspended) suspended else unit
            }
            1 -> {
                if (resumed) {
                    CoroutineFunctions.x(o)
                    return unit
                }
                CoroutineFunctions.x(o)
                // The time is read once from the repository's clock and passed into
                // MuteStatusCleaner; argument is cast to a non-null String, so a null argument
                // fails before execute is reached.
                val now = (target as CacheRepository).clock.now()
                val muteStatusCleaner = MuteStatusCleaner(target as CacheRepository, id, argument as String, now, state as String?, null)
                resumed = true
                return if ((target as CacheRepository).execute(muteStatusCleaner, this) === suspended) suspended else unit
            }
            2 -> {
                if (resumed) {
                    CoroutineFunctions.x(o)
                    return unit
                }
                CoroutineFunctions.x(o)
                // Same pattern as variant 0, with a RepositoryUpdateCoroutine built from the id,
                // argument and the UpdatePayload held in state.
                val update = RepositoryUpdateCoroutine(target as CacheRepository, id, argument as String?, state as UpdatePayload?, null, 5)
                resumed = true
                return if ((target as CacheRepository).execute(update, this) === suspended) suspended else unit
            }
            3 -> {
                // Runs each cleanup step in turn and collects the exceptions they throw.
                val tasks = argument as CleanupTasks?
                val errors: MutableCollection<Any?>
                val iterator: Iterator<*>
                var error: Exception? = null
                // Drives the loop: 1 takes the next cleanup step, 2 means the last step finished
                // normally, and 0 means it threw, leaving its exception in error.
                var step = 0
                if (resumed) {
                    // On resumption the iterator and error list saved before the suspending step
                    // are restored, so the loop carries on with the following step.
                    iterator = target as Iterator<*>
                    errors = state as MutableCollection<Any?>
                    try {
                        CoroutineFunctions.x(o)
                        step = 2
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A failure delivered on resumption belongs to the step that suspended and
                        // is recorded like one thrown directly.
                        error = e
                        step = 0
                    }
                } else {
                    CoroutineFunctions.x(o)
                    // The eight steps run strictly in this order, each finishing before the next
                    // begins.
                    val steps: Iterable<*> = ListOfHelpers.n(
                        AccountCleanupStep(tasks, id, null, 0),
                        AccountPurgeStep(tasks, id, null, 0),
                        CleanupStep(tasks, null, 0),
                        AccountPurgeStep(tasks, id, null, 1),
                        AccountCleanupStep(tasks, id, null, 1),
                        CleanupStep(tasks, null, 1),
                        CleanupStep(tasks, null, 2),
                        CleanupStep(tasks, null, 3)
                    )
                    errors = ArrayList()
                    iterator = steps.iterator()
                    step = 1
                }
                loop@ while (true) {
                    when (step) {
                        0 -> {
                        }
                        1 -> {
                            if (iterator.hasNext()) {
                                val cleanupStep = iterator.next() as fz2
                                try {
                                    // Saved before each call because a step that suspends makes u
                                    // return, and these fields are all the resuming call has to
                                    // continue from.
                                    state = errors
                                    target = iterator
                                    resumed = true
                                    if (cleanupStep.a(this) === suspended) {
                                        return suspended
                                    }
                                    step = 2
                                    continue@loop
                                } catch (e: CancellationException) {
                                    // Cancellation is rethrown at once, ending the sequence with
                                    // no list returned.
                                    throw e
                                } catch (e: Exception) {
                                    error = e
                                    step = 0
                                    continue@loop
                                }
                            }
                            // Reached once the iterator is empty: for example, if only the third
                            // and seventh steps throw, the list holds those two exceptions in that
                            // order, and it is empty when none throw.
                            return errors as List<*>
                        }
                        else -> error = null
                    }
                    if (error != null) {
                        errors.add(error)
                        step = 1
                        continue@loop
                    }
                    step = 1
                }
            }
            4 -> {
                // Stays Unit unless a failure replaces it, so the value the sync produces is
                // discarded and a success returns Result.success(Unit).
                var result: Any? = unit
                var failure: Exception? = null
                if (resumed) {
                    try {
                        CoroutineFunctions.x(o)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    CoroutineFunctions.x(o)
                    val accountStore = state as AccountStore
                    val accountEntity = target as Account
                    val list = argument as List<*>?
                    try {
                        val connection = accountStore.database.connection
                        val accountId = accountEntity.id
                        val set = ug5.J(accountEntity.accountId)
                        // Set before ug5.Q so the resuming call takes the first branch, whose only
                        // work is passing the resumed value to CoroutineFunctions.x inside the
                        // same catch.
                        resumed = true
                        val outcome = ug5.Q(connection.context.dispatcher, ConnectionSyncCoroutine(list, connection, accountId, id, set, true, null), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // A non-cancellation failure is wrapped with Result.failure and returned as a Result instead
                // of being thrown. Cancellation still propagates.
                if (failure != null) {
                    result = Result.failure<Any?>(failure)
                }
                return result as? Result<*> ?: Result.success(result)
            }
            5 -> {
                if (resumed) {
                    CoroutineFunctions.x(o)
                    // Unlike variants 0 to 2, the value from RunnerSyncCoroutine is passed back
                    // unchanged, both here and from execute on the first call.
                    return o
                }
                CoroutineFunctions.x(o)
                val syncRunner = state as SyncRunner
                val repository = syncRunner.repository
                val syncCoroutine = RunnerSyncCoroutine(syncRunner, id, target as SyncRequest?, argument as fz2?, null)
                resumed = true
                return repository.execute(syncCoroutine, this)
            }
            else -> {
                // Both are read before the resumed check; target must be the activity on every
                // call, while state is already null on resumption.
                val tabPreferenceActivity = target as TabPreferenceActivity
                val scope = state as tk1?
                if (resumed) {
                    CoroutineFunctions.x(o)
                    return unit
                }
                CoroutineFunctions.x(o)
                // The TabPreferenceCoroutine is handed to ug5.v together with the scope before the
                // lists flow is collected.
                ug5.v(scope, null, null, TabPreferenceCoroutine(tabPreferenceActivity, id, null, 2), 3)
                val flow = (tabPreferenceActivity.viewModel.value as TabPreferenceViewModel).store.lists.observe(id, TabPreferenceViewModel.LISTS_KEY)
                val valueCollector = ValueCollector(argument as TabListener?, 15)
                // Cleared before collection can suspend, so this object no longer holds the scope
                // while collection runs.
                state = null
                resumed = true
                // Values observed for id and LISTS_KEY go to a ValueCollector wrapping the
                // listener; when b does not suspend, the result is Unit.
                return if (flow.b(valueCollector, this) === suspended) suspended else unit
            }
        }
    }
}
