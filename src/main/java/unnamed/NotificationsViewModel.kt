package unnamed

import androidx.lifecycle.viewModelScope
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class NotificationsViewModel(
    args: ViewModelArgs,
    val statsRepository: StatsRepository,
    policy: AccountFilterPolicy,
    val countsCache: CountsCache,
    val accountManager: AccountManager,
    events: EventHub,
) : AccountScopedViewModel(args, statsRepository, policy) {

    var nextKey: String? = null
    var subscribeJob: wg7? = null
    var lastActive: Long? = null
    val uiStateFlow: oh7 = ph7.a(FetchState())
    val uiState: cg6 = cs0.b(uiStateFlow)
    /**
     * Kinds with a count request in flight. Every exit of loadCounts after a request starts
     * removes its kinds again, even on exceptions.
     */
    val excludeTypes = LinkedHashSet<Any?>()
    val clock: TimeLambda = TimeLambda.NOW

    init {
        load(false)
        ug5.v(this.viewModelScope, null, null, TaskLambda(17.toByte(), null, events, this), 3)
    }

    fun loadCounts(context: AccountContext, force: Boolean, continuation: vh1): Any? {
        val refreshing = accountState.refreshing
        val cont: LoadCountsContinuation
        // The Int.MIN_VALUE flag marks a resumed call. The flag is cleared and the saved label,
        // context and kinds are reused.
        if (continuation is LoadCountsContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            cont = continuation
        } else {
            cont = LoadCountsContinuation(this, continuation)
        }
        var result = cont.result
        val loading = CountLoading
        val done = ca8.a
        val inFlight = excludeTypes
        lateinit var kinds: Set<*>
        var ctx = context
        when (cont.label) {
            0 -> {
                x88.x(result)
                // Nothing is requested while the account is refreshing.
                if ((refreshing as oh7).getValue() as Boolean) {
                    return done
                }
                // with force every item that is not loading yet, otherwise only idle ones
                val candidates = ArrayList<CountItem>()
                for (item in ((uiState.n as oh7).getValue() as FetchState).items) {
                    val state = item.state
                    if (if (force) state != loading else state == CountIdle) {
                        candidates.add(item)
                    }
                }
                val candidateKinds = ArrayList<Any?>(t61.H(candidates, 10))
                for (item in candidates) {
                    candidateKinds.add(item.kind)
                }
                kinds = q47.S(s61.J0(candidateKinds), inFlight)
                // An empty kinds set ends the call without a request.
                if (kinds.isEmpty()) {
                    return done
                }
                x61.K(inFlight, kinds)
                try {
                    val fetch = FetchCountsLambda(kinds, this, null)
                    ctx = context
                    cont.context = context
                    cont.kinds = kinds
                    cont.label = 1
                    result = nd8.g(fetch, cont)
                } catch (e: Throwable) {
                    inFlight.removeAll(x61.L(kinds))
                    throw e
                }
                if (result === uk1.COROUTINE_SUSPENDED) {
                    return uk1.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                kinds = cont.kinds
                ctx = cont.context
                try {
                    x88.x(result)
                } catch (e: Throwable) {
                    inFlight.removeAll(x61.L(kinds))
                    throw e
                }
            }
            else -> {
                c.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val results = try {
            result as Map<*, *>
        } catch (e: Throwable) {
            inFlight.removeAll(x61.L(kinds))
            throw e
        }
        inFlight.removeAll(x61.L(kinds))
        // Recorded only after a complete map of results arrived.
        lastActive = clock.b() as Long

        var previous: Any?
        var state: FetchState
        var updated: ArrayList<CountItem>
        // The new state is rebuilt from the latest value and retried until uiStateFlow.m accepts
        // it against the value it was built from, so concurrent writers are not lost.
        do {
            previous = uiStateFlow.getValue()
            state = previous as FetchState
            updated = ArrayList()
            for (item in state.items) {
                var entry: CountItem? = item
                val itemResult = results[item.kind] as ra2?
                if (itemResult != null) {
                    // A failure keeps the item with its error, and a null count drops the item.
                    // Kinds absent from results stay as they were.
                    if (itemResult is pa2) {
                        entry = item.copy(state = CountFailed(itemResult.c() as ApiError))
                    } else {
                        if (itemResult !is qa2) {
                            lp3.b()
                            return null
                        }
                        val count = itemResult.a as Count?
                        entry = if (count != null) item.copy(state = CountLoaded(count)) else null
                    }
                }
                if (entry != null) {
                    updated.add(entry)
                }
            }
        } while (!uiStateFlow.m(previous, state.copy(items = updated)))

        // If a refresh started meanwhile, every item is set back to loading.
        if ((refreshing as oh7).getValue() as Boolean) {
            var before: Any?
            var current: FetchState
            var marked: ArrayList<CountItem>
            do {
                before = uiStateFlow.getValue()
                current = before as FetchState
                val items = current.items
                marked = ArrayList(t61.H(items, 10))
                for (item in items) {
                    marked.add(item.copy(state = loading))
                }
            } while (!uiStateFlow.m(before, current.copy(items = marked)))
        }

        // the admin counts are cached per account, but only when all of them loaded
        val adminResults = ArrayList<ra2>()
        for (kind in o13.n(arrayOf(CountKind.REPORTS, CountKind.SIGN_UPS))) {
            val adminResult = results[kind] as ra2?
            if (adminResult != null) {
                adminResults.add(adminResult)
            }
        }
        // A single failed admin result leaves the cache untouched.
        if (adminResults.isNotEmpty()) {
            for (adminResult in adminResults) {
                if (adminResult is pa2) {
                    return done
                }
            }
            val accountId = ctx.account().id
            val counts = ArrayList<Count>(t61.H(adminResults, 10))
            for (adminResult in adminResults) {
                counts.add(adminResult.b() as Count)
            }
            val merged = mergeCounts(counts)
            val cache = countsCache
            // Keyed by account id and stamped with the cache's own clock.
            cache.entries.put(accountId, CachedCount((cache.clock.b() as Number).toLong(), merged))
        }
        return done
    }

    fun load(refresh: Boolean) {
        subscribeJob?.h(null)
        var previous: Any?
        var state: FetchState
        do {
            previous = uiStateFlow.getValue()
            state = previous as FetchState
        } while (!uiStateFlow.m(previous, state.copy(isRefreshing = refresh)))
        // subscribeJob always holds the job started last.
        subscribeJob = ug5.v(this.viewModelScope, null, null, FetchLambda(this, null, 0.toByte()), 3)
    }

    fun loadIfInactive() {
        if (subscribeJob?.a() == true) {
            return
        }
        subscribeJob = ug5.v(this.viewModelScope, null, null, FetchLambda(this, null, 1.toByte()), 3)
    }

    fun refreshFilter(context: AccountContext, continuation: vh1): Any? {
        val cont: RefreshFilterContinuation
        if (continuation is RefreshFilterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            cont = continuation
        } else {
            cont = RefreshFilterContinuation(this, continuation)
        }
        var result = cont.result
        val done = ca8.a
        var ctx = context
        when (cont.label) {
            0 -> {
                x88.x(result)
                cont.context = ctx
                cont.label = 1
                result = statsRepository.loadFilter(ctx, cont)
                if (result === uk1.COROUTINE_SUSPENDED) {
                    return uk1.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ctx = cont.context as AccountContext
                x88.x(result)
            }
            2 -> {
                x88.x(result)
                return done
            }
            else -> {
                c.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val filter = result as CountFilter?
        if (filter != null && filter != ((uiState.n as oh7).getValue() as FetchState).filter) {
            applyFilter(ctx, filter, true)
            // Context is cleared before the last suspension, since label 2 only finishes.
            cont.context = null
            cont.label = 2
            if (loadCounts(ctx, false, cont) === uk1.COROUTINE_SUSPENDED) {
                return uk1.COROUTINE_SUSPENDED
            }
        }
        return done
    }

    fun applyFilter(context: AccountContext, filter: CountFilter, keepStates: Boolean) {
        val previousStates: Map<*, *>
        if (keepStates) {
            val items = ((uiState.n as oh7).getValue() as FetchState).items
            val capacity = w34.G(t61.H(items, 10))
            // Map capacity is never below 16.
            val states = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
            for (item in items) {
                states[item.kind] = item.state
            }
            previousStates = states
        } else {
            previousStates = hf2.n
        }
        val refreshing = (accountState.refreshing as oh7).getValue() as Boolean
        val base = buildCountItems(context.instance(), filter, ItemLambda(context, 6.toByte()))
        val items = ArrayList<CountItem>(t61.H(base, 10))
        var highlight = false
        for (entry in base) {
            val item = entry as CountItem
            // preserved kinds keep their previous state unless a refresh is running
            val state: CountState = if (item.presetCount == null && PRESERVED_KINDS.contains(item.kind) && !refreshing) {
                previousStates[item.kind] as CountState? ?: CountIdle
            } else {
                CountLoading
            }
            items.add(item.copy(state = state))
        }
        val capabilities = Capabilities(context.account(), context.instance(), filter)
        // Placement stays null while any item lacks a preset count. Otherwise it depends on
        // permissions and the admin role.
        val placement: MenuPlacement? = if (items.any { it.presetCount == null }) {
            null
        } else if (capabilities.permissions().isNone() && !capabilities.isAdmin()) {
            MenuPlacement.NOTHING
        } else {
            MenuPlacement.IN_MENUS
        }
        val active = accountManager.activeAccount
        val isActive = active != null && active.id == context.account().id
        if (capabilities.isAdmin()) {
            val server = context.instance().serverInfo()
            if (server != null && !server.isRestricted() && isActive) {
                highlight = true
            }
        }
        // Actions are offered only when the context's account is the active one.
        val actions: Set<*> = if (isActive) actionsFor(filter, context.role()) else kf2.n
        var previous: Any?
        var state: FetchState
        var header: Header
        var title: String?
        do {
            previous = uiStateFlow.getValue()
            state = previous as FetchState
            // Header and title are rebuilt on every retry from the current account.
            header = headerFor(context.account())
            val fullTitle = titleFor(context.account().domain, context.role())
            title = if (filter.showsTitle()) fullTitle else null
        } while (!uiStateFlow.m(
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
        val PRESERVED_KINDS: Set<*> = xh0.a0(arrayOf(CountKind.REPORTS, CountKind.SIGN_UPS, CountKind.E))
    }
}
