/*
 * A view model for an admin hub that keeps a FetchState in a MutableStateFlow and changes it only
 * through compareAndSet retry loops. load cancels any running job, records whether this is a
 * refresh, and launches FetchLambda kind 0; loadIfInactive launches kind 1 only when no job runs.
 * applyFilter rebuilds the item list for an account's permissions, and refreshFilter reloads those
 * permissions and, when they change, applies them and calls loadCounts. loadCounts runs as its own
 * state machine: it picks the items to fetch, tracks in-flight kinds in excludeTypes, merges the
 * per-kind outcomes into the state, and caches admin counts per account.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class NotificationsViewModel(
    args: SavedStateHandle,
    val statsRepository: StatsRepository,
    policy: Authorizer,
    val countsCache: CountsCache,
    @JvmField val accountManager: AccountManager,
    events: EventHub,
) : AdminAccountViewModel(args, statsRepository, policy) {

    var nextKey: String? = null
    /**
     * The running fetch job; load cancels it before replacing it, and loadIfInactive starts a new
     * one only if this is not active.
     */
    var subscribeJob: Job? = null
    /**
     * Set from clock when counts arrive and copied into lastRefreshAt.
     */
    var lastActive: Long? = null
    /**
     * Every writer updates this through compareAndSet retries, so a change made between the read
     * and the write is retried rather than overwritten.
     */
    val uiStateFlow: MutableStateFlow<Any?> = StateFlowFactory.a(FetchState()) as MutableStateFlow<Any?>
    val uiState: StateFlow<Any?> = FlowHelpers.b(uiStateFlow) as StateFlow<Any?>
    /**
     * Kinds whose counts are being fetched; loadCounts adds them before fetching and removes them
     * on every exit, including failures, so a failed fetch never blocks later ones.
     */
    val excludeTypes = LinkedHashSet<Any?>()
    @JvmField val clock: TimeLambda = TimeLambda.NOW

    /** Whether a pull-to-refresh is running (counts are not asked for meanwhile). */
    val refreshingState = MutableStateFlow(false)

    /** The token of the account when the hub last loaded (a new token means a reload). */
    @JvmField var loadedToken: String? = null

    /** The admin account the hub is for. */
    @JvmField val accountId: Long = adminAccountId

    /** When the counts last arrived (ms), null before. */
    @JvmField var lastRefreshAt: Long? = null

    /** The hub's state, as the screen collects it. */
    val kind: StateFlow<Any?> get() = uiState

    /** Whether the account's admin access is settled; the screen asks to sign in again while it is not. */
    val alertLevel: StateFlow<Boolean> get() = completedFlow

    /** Loads the account and the hub again (refresh: as a pull-to-refresh). */
    fun reload(refresh: Boolean) = load(refresh)

    /** Loads the counts again, unless a load runs. */
    fun refresh() = loadIfInactive()

    init {
        // The hub starts loading as soon as it is built.
        load(false)
        // TaskLambda's kind 17 (the hub's subscription to the app's events) is not written: no file holds
        // its body.
        // ug5.v(this.viewModelScope, null, null, TaskLambda(17.toByte(), null, events, this), 3)
    }

    /**
     * Reuses continuation only when its state carries the sign bit, which is then cleared;
     * otherwise it wraps the caller in a new SetContinuation. State 0 is the first pass and state
     * 1 resumes after coroutineScope.
     */
    fun loadCounts(context: ReadyState?, force: Boolean, continuation: Continuation<Any?>): Any? {
        val refreshing = refreshingState
        val cont: SetContinuation
        if (continuation is SetContinuation && (continuation.state and Int.MIN_VALUE) != 0) {
            continuation.state -= Int.MIN_VALUE
            cont = continuation
        } else {
            cont = SetContinuation(this, continuation)
        }
        var result = cont.value
        val loading = CountLoading
        val done = KotlinUnit.a
        val inFlight = excludeTypes
        lateinit var kinds: Set<*>
        var ctx = context
        when (cont.state) {
            0 -> {
                CoroutineFunctions.x(result)
                // No counts are asked for while a pull-to-refresh runs.
                if (refreshing.value) {
                    return done
                }
                // with force every item that is not loading yet, otherwise only idle ones
                val candidates = ArrayList<CountItem>()
                for (item in (uiState.value as FetchState).items) {
                    val state = item.state
                    // For example, with force a failed or loaded item is fetched again but a
                    // loading one is not; without force only CountIdle items qualify.
                    if (if (force) state != loading else state == CountIdle) {
                        candidates.add(item)
                    }
                }
                val candidateKinds = ArrayList<Any?>(IterableHelpers.H(candidates, 10))
                for (item in candidates) {
                    candidateKinds.add(item.kind)
                }
                // kinds is derived from the candidate kinds and the in-flight set; if it comes out
                // empty, nothing is fetched.
                kinds = SetOperations.S(CollectionFunctions.J0(candidateKinds), inFlight)
                if (kinds.isEmpty()) {
                    return done
                }
                // Marked before the fetch starts, so a concurrent call sees these kinds as taken.
                inFlight.addAll(kinds)
                try {
                    val fetch = FetchCountsLambda(kinds, this, null)
                    ctx = context
                    // State 1 restores the context and kinds from these fields when the scope
                    // resumes.
                    cont.client = context
                    cont.tags = kinds
                    cont.state = 1
                    result = Coroutines.coroutineScope((fetch as Any) as Function2<*, *, *>, cont)
                } catch (e: Throwable) {
                    inFlight.removeAll(kinds)
                    throw e
                }
                if (result === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                    return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                kinds = cont.tags
                ctx = cont.client
                try {
                    CoroutineFunctions.x(result)
                } catch (e: Throwable) {
                    inFlight.removeAll(kinds)
                    throw e
                }
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // A result that is not a map also releases the kinds before the error propagates.
        val results = try {
            result as Map<*, *>
        } catch (e: Throwable) {
            inFlight.removeAll(kinds)
            throw e
        }
        inFlight.removeAll(kinds)
        lastActive = clock.now()
        lastRefreshAt = lastActive

        var previous: Any?
        var state: FetchState
        var updated: ArrayList<CountItem>
        // Failure becomes CountFailed with its error, Success with a count becomes CountLoaded,
        // Success with null drops the item, and kinds absent from results keep their state; the
        // loop repeats if the flow changed in between.
        do {
            previous = uiStateFlow.value
            state = previous as FetchState
            updated = ArrayList()
            for (item in state.items) {
                var entry: CountItem? = item
                val itemResult = results[item.kind] as Outcome?
                if (itemResult != null) {
                    if (itemResult is Outcome.Failure) {
                        entry = item.copy(state = CountFailed(itemResult.error as ApiError2))
                    } else {
                        if (itemResult !is Outcome.Success) {
                            // An outcome that is neither Failure nor Success goes to
                            // ExceptionThrowers.v() and returns null.
                            ExceptionThrowers.v()
                            return null
                        }
                        val count = itemResult.value as AdminCount?
                        entry = if (count != null) item.copy(state = CountLoaded(count)) else null
                    }
                }
                if (entry != null) {
                    updated.add(entry)
                }
            }
        } while (!uiStateFlow.compareAndSet(previous, state.copy(items = updated)))

        // If a refresh is running once the results are merged, every item is set back to
        // CountLoading.
        if (refreshing.value) {
            var before: Any?
            var current: FetchState
            var marked: ArrayList<CountItem>
            do {
                before = uiStateFlow.value
                current = before as FetchState
                val items = current.items
                marked = ArrayList(IterableHelpers.H(items, 10))
                for (item in items) {
                    marked.add(item.copy(state = loading))
                }
            } while (!uiStateFlow.compareAndSet(before, current.copy(items = marked)))
        }

        // the admin counts are cached per account, but only when all of them loaded
        val adminResults = ArrayList<Outcome>()
        for (kind in listOf(AdminSection2.REPORTS, AdminSection2.SIGN_UPS)) {
            val adminResult = results[kind] as Outcome?
            if (adminResult != null) {
                adminResults.add(adminResult)
            }
        }
        // A single Failure among REPORTS and SIGN_UPS skips the cache write; when neither is in
        // results, nothing is cached.
        if (adminResults.isNotEmpty()) {
            for (adminResult in adminResults) {
                if (adminResult is Outcome.Failure) {
                    return done
                }
            }
            // context must be non-null here, since the cache is keyed by its account id.
            val accountId = ctx!!.account().id
            val counts = ArrayList<AdminCount>(IterableHelpers.H(adminResults, 10))
            for (adminResult in adminResults) {
                counts.add((adminResult as Outcome.Success).value as AdminCount)
            }
            // The merged counts replace any earlier entry for the account, stamped with the
            // cache's own clock.
            val merged = mergeCounts(counts)
            val cache = countsCache
            cache.entries.put(accountId, CachedCount(cache.clock.now(), merged))
        }
        return done
    }

    fun load(refresh: Boolean) {
        // The old job is cancelled before the state is marked, so only the new job's results
        // follow this refresh flag.
        subscribeJob?.cancel(null)
        var previous: Any?
        var state: FetchState
        do {
            previous = uiStateFlow.value
            state = previous as FetchState
        } while (!uiStateFlow.compareAndSet(previous, state.copy(isRefreshing = refresh)))
        refreshingState.value = refresh
        // The job is launched only after both the state and refreshingState carry the flag, so the
        // fetch sees it from the start.
        subscribeJob = ug5.v(this.viewModelScope, null, null, (FetchLambda(this, null, 0.toByte()) as Any) as Function2<*, *, *>, 3)
    }

    fun loadIfInactive() {
        if (subscribeJob?.isActive == true) {
            return
        }
        subscribeJob = ug5.v(this.viewModelScope, null, null, (FetchLambda(this, null, 1.toByte()) as Any) as Function2<*, *, *>, 3)
    }

    /**
     * Label 0 calls statsRepository.loadFilter with the context, label 1 resumes with its result,
     * and label 2 resumes after loadCounts and just returns; the same sign-bit rule as in
     * loadCounts decides whether the continuation is reused.
     */
    fun refreshFilter(context: ReadyState?, continuation: Continuation<Any?>): Any? {
        val cont: RefreshFilterContinuation
        if (continuation is RefreshFilterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            cont = continuation
        } else {
            cont = RefreshFilterContinuation(this, continuation)
        }
        var result = cont.result
        val done = KotlinUnit.a
        var ctx = context
        when (cont.label) {
            0 -> {
                CoroutineFunctions.x(result)
                cont.context = ctx
                cont.label = 1
                result = (statsRepository::loadFilter).startCoroutineUninterceptedOrReturn(ctx, cont)
                if (result === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                    return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ctx = cont.context as ReadyState
                CoroutineFunctions.x(result)
            }
            2 -> {
                CoroutineFunctions.x(result)
                return done
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        val filter = result as AdminPermissions?
        if (filter != null && filter != (uiState.value as FetchState).filter) {
            applyFilter(ctx!!, filter, true)
            // Nothing has to survive the loadCounts call, so the saved context is dropped and
            // label 2 only finishes.
            cont.context = null
            cont.label = 2
            if (loadCounts(ctx!!, false, cont) === CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
                return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
            }
        }
        return done
    }

    fun applyFilter(context: ReadyState, filter: AdminPermissions, keepStates: Boolean) {
        val previousStates: Map<*, *>
        // The snapshot maps each current kind to its state, with a capacity of at least 16.
        if (keepStates) {
            val items = (uiState.value as FetchState).items
            val capacity = MapsHelper.G(IterableHelpers.H(items, 10))
            val states = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
            for (item in items) {
                states[item.kind] = item.state
            }
            previousStates = states
        } else {
            previousStates = EmptyMaps.n
        }
        val refreshing = refreshingState.value
        // ItemLambda's kind 6 (a section's web admin address), written out until that class compiles.
        val base = buildCountItems(context.config(), filter) { section -> sectionUrl(context, section) }
            .filter { it.url != null || it.kind.appliesTo(filter, context.backend) }
        val items = ArrayList<CountItem>(IterableHelpers.H(base, 10))
        var highlight = false
        for (entry in base) {
            val item = entry as CountItem
            // preserved kinds keep their previous state unless a refresh is running
            val state: CountState = if (item.presetCount == null && PRESERVED_KINDS.contains(item.kind) && !refreshing) {
                // For example, a REPORTS item with no preset count and no refresh running keeps
                // its earlier state, or CountIdle if it had none; every other item starts as
                // CountLoading.
                previousStates[item.kind] as CountState? ?: CountIdle
            } else {
                CountLoading
            }
            items.add(item.copy(state = state))
        }
        // null while any item still lacks a preset count; NOTHING when the filter grants no access
        // and the role is not ADMIN; IN_MENUS otherwise.
        val placement: MenuVisibility? = if (items.any { it.presetCount == null }) {
            null
        } else if (!filter.hasAccess() && filter.kind != Role2.ADMIN) {
            MenuVisibility.NOTHING
        } else {
            MenuVisibility.IN_MENUS
        }
        val active = accountManager.activeAccount
        val isActive = active != null && active.id == context.account().id
        // highlight is set only when the filter grants access, the config reports a software
        // family, and the context's account is the active one.
        if (filter.hasAccess()) {
            val server = context.config().getSoftwareFamily()
            if (server != null && isActive) {
                highlight = true
            }
        }
        // Actions are offered only for the active account; any other account gets the empty set.
        val actions: Set<*> = if (isActive) actionsFor(filter, context.permissions()) else EmptySetHolder.n
        var previous: Any?
        var state: FetchState
        var header: HeaderItem
        var title: String?
        do {
            previous = uiStateFlow.value
            state = previous as FetchState
            // header and title are recomputed on each retry; title is kept only when the filter
            // grants access.
            header = headerFor(context.account(), filter)
            val fullTitle = titleFor(context.account().domain, context.permissions())
            title = if (filter.hasAccess()) fullTitle else null
        } while (!uiStateFlow.compareAndSet(
                previous,
                state.copy(
                    header = header,
                    filter = filter,
                    items = items,
                    title = title,
                    placement = placement,
                    highlight = highlight,
                    actions = actions,
                ),
            )
        )
    }

    companion object {
        /**
         * The sections whose states applyFilter can carry across a rebuild; the same kinds except
         * FEDERATION are the ones loadCounts caches.
         */
        val PRESERVED_KINDS: Set<*> = ArrayFunctions.a0(arrayOf(AdminSection2.REPORTS, AdminSection2.SIGN_UPS, AdminSection2.FEDERATION))
    }
}
