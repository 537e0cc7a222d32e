package unnamed

import kotlin.coroutines.Continuation

class ListViewModel(
    savedState: SavedStateStore,
    stats: StatsRepository,
    authorizer: Authorizer,
) : RequestViewModel(
    savedState,
    stats,
    authorizer,
) {
    var job: LaunchedJob? = null
    /**
     * Without a handle this is the empty string.
     */
    val normalizedHandle: String = handle?.let { Handles.normalize(it) } ?: ""
    val uiState: MutableState =
        StateFactory.create(
            ViewState(false, null, null, false, null, false, null, null, false, false, false, null, 16383)
        )
    val readOnlyState: ReadOnlyState =
        StateViews.readOnly(uiState)
    val pendingRequests: EventChannel =
        CoroutineSupport.channel(
            Int.MAX_VALUE,
            6,
            null,
        )
    val requestFlow: EventFlow =
        FlowSupport.receiveAsFlow(pendingRequests)

    /**
     * The first load starts at construction, with the full loading state shown because no list is
     * known yet.
     */
    init {
        refresh(false)
    }

    fun loadItems(details: InstanceDetails?, continuation: Continuation<Any?>?): Any? {
        val frame: ListLoadFrame
        if (continuation is ListLoadFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ListLoadFrame(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val block = RequestBlock(11, null, details)
            frame.label = 1
            result = runRequest(block, frame)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        // A failed or empty outcome yields an empty list rather than an error.
        val list = (result as RequestOutcome).getOrNull() as List<*>?
        return list ?: emptyList<Any?>()
    }

    fun refresh(refreshing: Boolean) {
        // The previous load is cancelled first, so only the newest job writes to uiState.
        val current: CancellableJob? = job
        current?.cancel(null)
        var state: MutableState
        var expected: Any?
        var viewState: ViewState
        var showLoading: Boolean
        do {
            state = uiState
            val snapshot = state.getValue()
            expected = snapshot
            viewState = snapshot as ViewState
            // The full loading state only shows while no list is known yet.
            showLoading = !refreshing && viewState.currentList() == null
        } while (!state.compareAndSet(expected, ViewState.copy(viewState, showLoading, refreshing, null, null, null, null, 16376)))
        // The job is stored so that the next refresh can cancel it.
        job = CoroutineLaunch.launch(
            CoroutineSupport.scopeOf(this),
            null,
            null,
            ListViewModelCoroutine3(this, null),
            3,
        )
    }

    fun observeRequest(action: InstanceAction) {
        // Without a loaded list the action is dropped.
        val list =
            (uiState.getValue() as ViewState)
                .currentList()
                ?: return
        runAction(action, ListViewModelCoroutine2(this, list, action, null))
    }
}
