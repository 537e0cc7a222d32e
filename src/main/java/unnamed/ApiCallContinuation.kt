/*
 * Runs one of several suspendable bodies behind a single three-argument function type. invoke
 * builds a fresh instance carrying the first two arguments in self and state, and starts it with
 * invokeSuspend(Unit). Each body has two passes keyed by the initialized flag. The first pass
 * reads the owner's state, clears self and state in most bodies, sets initialized, and hands this
 * instance as the continuation to one API or collector call. A resumed pass only rethrows a
 * failure and returns the resumed value, or Unit for the flow bodies. COROUTINE_SUSPENDED is
 * passed back to the caller unchanged whenever the inner call suspends.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Several coroutine bodies share this class; `id` selects which one runs.
// Bodies 0-7 load an admin list page, bodies 8-15 emit into a flow collector.
class ApiCallContinuation(val id: Byte, completion: Continuation<Any?>?, val owner: Any) : ArityFunctionBase(3, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set just before the body's one suspending call, so a resumption goes straight to result
     * handling instead of running the setup again.
     */
    var initialized = false
    /**
     * Holds the first invoke argument: an AccountHolder for the page bodies or a FlowSink for the
     * flow bodies.
     */
    var self: Any? = null
    /**
     * Holds the second invoke argument: the page cursor String for the page bodies, where null
     * makes bodies 5 and 7 stamp refreshStartedAt, or the flow body's input value.
     */
    var state: Any? = null

    /**
     * Takes the owner first and forwards to the primary constructor with the same id, completion
     * and owner.
     */
    constructor(owner: AdminListViewModel, completion: Continuation<Any?>?, id: Byte) : this(id, completion, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The caller's continuation becomes the completion of the new instance, so the body's
        // final result is delivered to it.
        val completion: Continuation<Any?> = p3 as Continuation<Any?>
        when (id.toInt()) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                val account = p1 as AccountHolder
                val param = p2 as String?
                val cont = ApiCallContinuation(owner as AdminListViewModel, completion, id)
                cont.self = account
                cont.state = param
                // Starting with Unit runs the first pass, since a new instance has initialized
                // false.
                return cont.invokeSuspend(Unit)
            }
            else -> {
                val collector = p1 as FlowSink<Any?>
                // Flow bodies take any owner here; each body casts it to its own expected type.
                val cont = ApiCallContinuation(id, completion, owner)
                cont.self = collector
                cont.state = p2
                return cont.invokeSuspend(Unit)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(value: Any?): Any? {
        when (id.toInt()) {
            0 -> {
                // Resumption path: value is the API call's result, rethrown if it holds a failure
                // and otherwise returned as this body's result.
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val state = owner as AdminPostsViewModel
                val account = self as AccountHolder
                val param = this.state as String?
                var limitVisibility = false
                // limitVisibility becomes true only when access is enabled and the permissions
                // contain VIEW_POSTS; enabled access without VIEW_POSTS leaves it false.
                if (((state.accessState.source as StateValueFlow<*>).value as AccessState).enabled) {
                    val permissions = (state.permissions.source as StateValueFlow<*>).value as AdminPermissions
                    if (permissions.privileges.contains(Privilege.VIEW_POSTS)) {
                        limitVisibility = true
                    }
                }
                val postsApi = account.posts()
                val filterAccount = state.account
                // The stored arguments are dropped before suspending so the pending call does not
                // keep them reachable; the resumed pass never reads them.
                self = null
                this.state = null
                initialized = true
                // Passing this as the continuation makes a suspended call resume invokeSuspend
                // with initialized true.
                return postsApi.listAccountPosts(filterAccount, limitVisibility, param, this)
            }
            1 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val account = self as AccountHolder
                val param = this.state as String?
                val api = account.accounts()
                val state = ((owner as AdminAccountsViewModel).filterState.source as StateValueFlow<*>).value as AccountFilterState
                // The view model's filter state is merged with the API's filters before it is
                // checked or sent.
                val merged = AdminUtils.merge(state, api.filters)
                if (merged.searchText != null) {
                    // For an IP search, text that IpAddresses.parse does not turn into an
                    // IpBlockedItem ends the load with an empty AdminPage, without calling the API
                    // or setting initialized.
                    if (merged.searchType == AccountSearchType.IP) {
                        val parsed = IpAddresses.parse(merged.searchText!!)
                        if (parsed !is IpBlockedItem) {
                            return AdminPage(emptyList())
                        }
                    }
                }
                self = null
                this.state = null
                initialized = true
                return api.postComment(merged, param, this)
            }
            2 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val account = self as AccountHolder
                val param = this.state as String?
                val postsApi = account.posts()
                // Only the owner's visibility and the cursor are sent; the account supplies
                // nothing but the posts API.
                val visibility = (owner as AdminAccountViewModel2).visibility
                self = null
                this.state = null
                initialized = true
                return postsApi.changeVisibility(visibility, param, this)
            }
            3 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                // Unlike the other page bodies, this first pass passes the incoming value,
                // together with the account, to InstanceApiLookup to obtain the API.
                val viewModel = owner as FilterSortViewModel
                val account = self as AccountHolder
                val param = this.state as String?
                val api = InstanceApiLookup.instancesApi(value, account)
                val currentSort = viewModel.sort.value as InstanceSort?
                val resolvedSort = if (currentSort != null && api.supportedSorts().contains(currentSort)) currentSort else null
                // A stored sort is kept only if the API supports it. Otherwise NEWEST is used when
                // supported, then the first supported entry in InstanceSort order, and NEWEST
                // again when nothing matches. For example, with no stored sort and NEWEST missing
                // from a nonempty supported set, the earliest supported entry is chosen.
                val actualSort = resolvedSort ?: run {
                    val supported = api.supportedSorts()
                    if (supported.contains(InstanceSort.NEWEST)) InstanceSort.NEWEST
                    else InstanceSort.entries.firstOrNull { supported.contains(it) } ?: InstanceSort.NEWEST
                }
                // A filter that supportedFilters does not contain falls back to
                // InstanceFilter.ALL.
                val filterVal = viewModel.filter.value as InstanceFilter?
                val resolvedFilter = (if (filterVal in api.supportedFilters()) filterVal else null) ?: InstanceFilter.ALL
                val searchVal = viewModel.query.value as CharSequence
                // Blank text, such as spaces only, is sent as no query; any other text is sent as
                // it stands, untrimmed.
                val query = if (searchVal.isBlank()) null else searchVal.toString()
                self = null
                this.state = null
                initialized = true
                return api.listInstances(InstanceQuery(query, resolvedFilter, actualSort), param, this)
            }
            4 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val viewModel = owner as ModerationLogViewModelHolder
                val account = self as AccountHolder
                val param = this.state as String?
                val api = account.logs()
                val rawText = ((viewModel.searchText.source as StateValueFlow<*>).value as String).trim()
                // Trimmed text is dropped when empty or when the API does not support search; for
                // example, " ban " is sent as "ban" only when supportsSearch() is true.
                val searchText = if (rawText.isEmpty()) null else (if (api.supportsSearch()) rawText else null)
                // The action filter is sent only when it is one of the API's supported actions;
                // otherwise it becomes null.
                val filterValue = (viewModel.actionFilter.source as StateValueFlow<*>).value as String?
                val actualFilter = if (filterValue != null && filterValue in api.supportedActions()) filterValue else null
                self = null
                this.state = null
                initialized = true
                return api.listLogs(LogQuery(searchText, actualFilter), param, this)
            }
            5 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val viewModel = owner as ReportsViewModel
                val account = self as AccountHolder
                val param = this.state as String?
                val api = account.reports()
                // Only a null cursor records the refresh start time, using the elapsed-since-boot
                // clock.
                if (param == null) viewModel.refreshStartedAt = SystemClock.elapsedRealtime()
                val domain = account.currentAccount().domain
                val baseFilters = (viewModel.filters.source as StateValueFlow<*>).value as ReportFilters
                val merged = ReportsViewModel.merge(baseFilters, api)
                // The merged filters are reduced to ids for reporter, target and assignee; the
                // current account's domain is sent only when ownDomainOnly is set.
                val filters = ReportRequest(
                    merged.status,
                    merged.reporter?.id,
                    merged.target?.id,
                    merged.origin,
                    merged.assignee?.id,
                    if (merged.ownDomainOnly) domain else null
                )
                self = null
                this.state = null
                initialized = true
                return api.listReports(filters, param, this)
            }
            6 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val account = self as AccountHolder
                val param = this.state as String?
                val api = account.roles()
                val viewModel = (owner as AdminRoleHolder)
                val role = viewModel.role
                // With no role there is nothing to list: an illegal state is logged and null is
                // returned as the result, leaving initialized false.
                if (role == null) {
                    Logger2.illegalState("No role to list")
                    return null
                }
                self = null
                this.state = null
                initialized = true
                return (api as RolesApi).listRoleUsers(role, param, this)
            }
            7 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                val selection = owner as SelectionViewModel
                val account = self as AccountHolder
                val param = this.state as String?
                val api = account.accounts()
                if (param == null) selection.refreshStartedAt = SystemClock.elapsedRealtime()
                val origins = api.filters.origins
                // LOCAL is requested when the API lists it among its origins, otherwise ANY; the
                // status filter is always PENDING.
                val origin = if (!origins.contains(AccountOrigin.LOCAL)) AccountOrigin.ANY else AccountOrigin.LOCAL
                val query = AccountFilterState(origin, AccountStatusFilter.PENDING)
                self = null
                this.state = null
                initialized = true
                return api.postComment(query, param, this)
            }
            // Wraps the incoming request with the owner in a ScopedTimelineRequest and emits that
            // single value.
            8 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val collector = self as FlowSink<Any?>
                val request = this.state as TimelineRequest
                val scoped = ScopedTimelineRequest(owner as TimelineOwner, request)
                initialized = true
                // If emit suspends, this instance later resumes with initialized true and finishes
                // with Unit.
                if (collector.emit(scoped, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            9 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val reporter = owner as StateReporter
                val collector = self as FlowSink<Any?>
                val trackAddress = this.state as TrackBundle
                val statsWithAttribution = reporter.cache.observe(trackAddress.key)
                // The owner's session, settings and instance flows are combined with the cache
                // entry for the track key. That result is then combined with the mapped track
                // source and the refresh flow.
                val merged = Coroutines2.combine4(reporter.sessionFlow, reporter.settingsFlow, reporter.instanceFlow, statsWithAttribution, TrackStateMerger.instance)
                val combined = Coroutines2.combine3(
                    trackAddress.source.map(TrackSelector(reporter, trackAddress, 1)),
                    reporter.refreshFlow,
                    merged,
                    TrackStateCombiner(reporter, trackAddress, null)
                )
                self = null
                this.state = null
                initialized = true
                // emitAll forwards the combined flow's values to the collector, and this body
                // completes once that call returns.
                if (LazyFactory.emitAll(collector, combined, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            10 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val collector = self as FlowSink<Any?>
                val account = this.state as ModerationHolder
                val infoRef = account.source.updates()
                val session = account.sessionState.flow as SessionFlow
                val loader = owner as ModerationStateLoader
                val combined = AdminUtils.combineStates(infoRef, session, loader.cache.observe(loader.key))
                val selection = account.selection
                val computation = ModerationTransform(3, null, account)
                self = null
                this.state = null
                initialized = true
                // A ThrowingSink collector makes this body throw the sink's stored error instead
                // of starting the combine.
                if (collector is ThrowingSink) {
                    throw collector.error
                }
                val flows = arrayOf<FlowSource<*>>(combined, selection)
                val transform = CombineTransform(2, null, computation)
                // The combined state flow and the selection flow go to combineInternal together
                // with the transform that wraps the ModerationTransform, with this instance as the
                // continuation.
                val result = CombineSupport.combineInternal(this, collector, NullArrayFactory.instance, transform, flows)
                if (result == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            11 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val viewModel = owner as ModerationViewModel
                val collector = self as FlowSink<Any?>
                // A null item id yields a SingleValueFlow instead of observing the cache.
                // Otherwise the session, settings, instance and cached entry flows are combined
                // for that id.
                val itemId = this.state as String?
                val entryFlow: FlowSource<*> = if (itemId == null) SingleValueFlow(null, 3) else Coroutines2.combine4(
                    SnapshotFlows.fromBlock(StateReader(viewModel.session, 3)),
                    viewModel.settingsFlow,
                    viewModel.instanceFlow,
                    viewModel.cache.observe(itemId),
                    ModerationEntryTransform(viewModel, itemId, null)
                )
                self = null
                this.state = null
                initialized = true
                if (LazyFactory.emitAll(collector, entryFlow, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            12 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val collector = self as FlowSink<Any?>
                val index = (this.state as Number).toInt()
                val loader = owner as LoadContinuation2
                val timeline = loader.database.timelines
                val timelineId = loader.account.id
                // Queries the database timelines with the owner's account id, TimelineId.DEFAULT
                // and the stored index, and emits every value of the resulting flow.
                val page = timeline.query(timelineId, TimelineId.DEFAULT, index, null)
                self = null
                this.state = null
                initialized = true
                if (LazyFactory.emitAll(collector, page, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            13 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val dependencies = owner as ServiceDependencies2
                val collector = self as FlowSink<Any?>
                val accountKey = this.state as Pair<Any?, Any?>
                val requests = accountKey.snapshot.pages
                val close = ForwardingFlow(2, null, 9)
                val subscription = TransformedFlow(requests, close)
                val webSocketExceptionHandler = NetworkLogger(dependencies, dependencies.events)
                val metadata = PageHintCollector(accountKey.snapshot)
                initialized = true
                // Emits a single TimelineRequest built from the snapshot's pages, a network logger
                // over the owner's events, and a page-hint collector for the same snapshot.
                if (collector.emit(TimelineRequest(subscription, webSocketExceptionHandler, metadata, ValueSupplier.instance), this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            14 -> {
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val collector = self as FlowSink<Any?>
                val window = this.state as ListWindow
                val instance = owner as (ListWindow) -> FlowSource<*>
                // The owner is used as a function from ListWindow to a flow; its flow is merged
                // with the window before it is emitted.
                val flow = instance.invoke(window)
                val windowed = MergedFlow(flow, window, 10)
                self = null
                this.state = null
                initialized = true
                if (LazyFactory.emitAll(collector, windowed, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                // Any id not matched above runs this body. It follows body 11 but combines only
                // session, settings and the cached entry.
                if (initialized) {
                    ResultChecks.throwOnFailure(value)
                    return Unit
                }
                ResultChecks.throwOnFailure(value)
                val observable = owner as ApiInvoker
                val collector = self as FlowSink<Any?>
                val itemId = this.state as String?
                val entryFlow: FlowSource<*> = if (itemId == null) SingleValueFlow(null, 3) else Coroutines2.combine3(
                    SnapshotFlows.fromBlock(StateReader(observable.session, 4)),
                    observable.settingsFlow,
                    observable.cache.observe(itemId),
                    ApiResponse2Wrapper(observable, itemId, null)
                )
                self = null
                this.state = null
                initialized = true
                if (LazyFactory.emitAll(collector, entryFlow, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }
}
