package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import java.util.Collections
import kotlinx.coroutines.launch

class AdminReportViewModel(
    val savedState: SavedStateHandle,
    statsRepository: StatsRepository,
    args: EmptyViewModelArgs,
    val reportRepository: ReportRepository,
    val accountManager: AccountManager,
    val eventHub: EventHub,
) : AdminAccountViewModel(savedState, statsRepository, args) {
    /**
     * Every change is a compareAndSet on a copy of the current ReportsState. An update made
     * between the read and the write forces a retry instead of being overwritten.
     */
    val mutableState: MutableState = StateFactory.mutableState(ReportsState())
    val state: ReadOnlyState = StateFlows.asReadOnly(mutableState)
    val eventChannel: EventChannel = ChannelFactory2.channel(Int.MAX_VALUE, 6, null)
    val events: EventFlow = XrChannelFlows.receiveAsFlow(eventChannel)
    val currentReportId: String = adminItemId ?: ""

    /** The shown report's id, under the name the report lambdas (SuspendCallLambda's kind 3) read it by. */
    val searchQuery: String
        get() = currentReportId

    init {
        var expected: Any?
        var current: ReportsState
        var queue: ArrayList<Any?>
        // Retried from the latest value, and the saved queue is read again on each attempt. A
        // "decided" entry other than true restores as not decided.
        do {
            expected = mutableState.value
            current = expected as ReportsState
            // Reports still waiting in the saved queue, without the one shown now
            val stored: Iterable<*> = savedState.get<Any?>("adminReportQueue") as List<*>? ?: EmptyList
            queue = ArrayList()
            for (id in stored) {
                if (id != currentReportId) {
                    queue.add(id)
                }
            }
        } while (!mutableState.compareAndSet(expected,
                ReportsState.copy(current, false, false, null, null, null, null, null, null, null, null, null, null, null, null, false,
                null, false, savedState.get<Boolean>("decided") == true, null, queue, 393215)))
        // Loading starts only after the queue and the decided flag are restored from the saved
        // state.
        load(false)
        // LaunchWorkerJob's kind 0: the report changes this pane follows.
        ChannelFactory2.viewModelScope(this).launch(block = LaunchWorkerJob(this, null, 0.toByte()))
    }

    /** The report changes this pane follows (LaunchWorkerJob's collector). */
    val repository: ReportRepository
        get() = reportRepository

    /**
     * A change another screen made to the report shown here, for this pane's account, is shown;
     * one that matches the shown report already (as this pane's own changes do) is not.
     */
    suspend fun onStateChanged(state: ReportChanged) {
        val current = ((this.state.source as MutableState).value as ReportsState).getReport() ?: return
        if (state.accountId == adminAccountId && state.report.reportId == current.reportId && state.report != current) {
            setReport(state.report)
        }
    }

    suspend fun performAction(action: AccountActionRequest): Any? {
        // Returns null when no report is shown, the server is not ready, or the server offers no
        // actions.
        val report = ((state.source as MutableState).value as ReportsState).getReport() ?: return null
        val ready = fetchAdminAccount() as ReadyState?
        if (ready != null) {
            val actions = ready.getBackend().getAccounts()
            if (actions != null) {
                return actions.fetchAccounts(report.getTarget(), action)
            }
        }
        return null
    }

    fun runReportJob(key: String, offset: Int, block: suspend (AdminReport, Int) -> Any?): Boolean {
        // False when no report is shown. Otherwise the job gets the report and the offset.
        val report = ((state.source as MutableState).value as ReportsState).getReport() ?: return false
        // ResetSuspendLambda's job (its name holds another shape in ModerationViewModel2), written out.
        return selectItem(key) { block(report, offset) }
    }

    fun updateStatusState(status: Status, update: Function1) {
        var holder: MutableState
        var expected: Any?
        var current: ReportsState
        var states: Map<*, *>
        do {
            holder = this.mutableState
            expected = holder.value
            current = expected as ReportsState
            val id = status.id
            val previous = current.getStatusStates()
            // A status with no entry yet starts from a default StatusDisplayState.
            var existing = current.getStatusStates()[id] as StatusDisplayState?
            if (existing == null) {
                existing = StatusDisplayState()
            }
            // The update function runs again whenever the compareAndSet fails, so it must not have
            // side effects.
            val updated = update.invoke(existing)
            // The previous map is never modified. A new map replaces it, and LinkedHashMap keeps
            // the insertion order.
            if (previous.isEmpty()) {
                states = Collections.singletonMap(id, updated)
            } else {
                val copy = LinkedHashMap<Any?, Any?>(previous)
                copy[id] = updated
                states = copy
            }
        } while (!holder.compareAndSet(expected,
                ReportsState.copy(current, false, false, null, null, null, null, null, null, null, null, null, null, states, null, false,
                null, false, false, null, null, 1044479)))
    }

    fun refreshStatus(status: Status) {
        val flow = this.state
        // Does nothing until the reported statuses are loaded, or when the status is not among
        // them.
        if (((flow.source as MutableState).value as ReportsState).isStatusesLoaded()) {
            val iterator = ((flow.source as MutableState).value as ReportsState).getReportedStatuses().iterator()
            var match: Any?
            do {
                if (!iterator.hasNext()) {
                    match = null
                    break
                }
                match = iterator.next()
            } while ((match as ReportedStatus).id != status.id)
            val reported = match as ReportedStatus? ?: return
            // The emitted status carries the reported content and attachments in place of those in
            // the given status.
            val updated = status.actionableStatus.copy(content = reported.content, attachments = reported.attachments)
            // The event carrying the updated status is StatusChangedEvent (StatusEvent carries only
            // an id); the hub's status stream (EventBus.statusEvents.tryEmit) is EventHub.dispatch.
            val event = StatusChangedEvent(status.withActionable(updated))
            eventHub.dispatch(event)
        }
    }

    suspend fun loadNextReport(): Any? {
        val open = ReportOriginFilter.OPEN
        val holder = this.mutableState
        val queued = ((state.source as MutableState).value as ReportsState).getQueue().firstOrNull() as String?
        if (queued != null) {
            while (true) {
                val value = holder.value
                if (holder.compareAndSet(value,
                        ReportsState.copy(value as ReportsState, false, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, false, false, queued, null, 786431))) {
                    break
                }
            }
            return Unit
        }
        val ready = fetchAdminAccount() as ReadyState? ?: return Unit
        val features = ready.getBackend().getReports()
        // A server whose report features are missing or lack the open state never gets a next
        // report.
        if (features == null || !features.getReportFilters().contains(open)) {
            return Unit
        }
        // ApiCall's kind 24 (the open reports' first page), written out.
        val result = fetchAccountState { outcomeOf { it.getBackend().getReports()!!.filterReports(AccountRequest(state = open), null) } }
        if (result is Outcome.Success) {
            val page = result.value as AdminPage
            val iterator = page.getItems().iterator()
            var next: Any?
            do {
                if (!iterator.hasNext()) {
                    next = null
                    break
                }
                next = iterator.next()
                val report = next as AdminReport
            } while (report.reportId == currentReportId || report.getState() != open)
            val nextReport = next as AdminReport?
            val openReports = ArrayList<Any?>()
            for (item in page.getItems()) {
                if ((item as AdminReport).getState() == open) {
                    openReports.add(item)
                }
            }
            val ids = ArrayList<Any?>(CollectionSizes.collectionSizeOrDefault(openReports, 10))
            for (item in openReports) {
                ids.add((item as AdminReport).reportId)
            }
            // The current id goes last, so the queue lists every open report of the page plus the
            // one shown. The init block drops it again on restore.
            val queue = ids + currentReportId
            while (true) {
                val value = holder.value
                if (holder.compareAndSet(value,
                        ReportsState.copy(value as ReportsState, false, false, null, null, null, null, null, null, null, null, null, null, null,
                        null, false, null, false, false, nextReport?.reportId, queue, 262143))) {
                    break
                }
            }
        }
        return Unit
    }

    /** The pane's pull to refresh (its list's refresh reference names it). */
    fun refresh() = load(true)

    fun load(refreshing: Boolean) {
        var holder: MutableState
        var expected: Any?
        var current: ReportsState
        // The loading flag is raised only while no report is shown yet, so a refresh keeps the
        // current report on screen.
        do {
            holder = this.mutableState
            expected = holder.value
            current = expected as ReportsState
        } while (!holder.compareAndSet(expected,
                ReportsState.copy(current, current.getReport() == null, refreshing, null, null, null, null, null, null, null, null, null, null, null, null,
                false, null, false, false, null, null, 1048572)))
        ChannelFactory2.viewModelScope(this).launch(block = LoadReportsJob(this, refreshing, null))
    }

    /** Shows [report] as the server gave it back after a change on it (ResultHandlerCoroutine). */
    suspend fun updateReport(report: AdminReport): Any? = setReport(report)

    /** Tells the moderator an action on a report failed (the screen's error event). */
    fun showError(error: ApiError2) {
        if (error is ReportError) sendEvent(error)
    }

    suspend fun updateReport(report: AdminReport, account: Account2?): Any? {
        // ReportCall's kind 5 (the report fetched again), written out.
        val result = fetchAccountState { outcomeOf { it.getBackend().getReports()!!.getReportById(report.reportId) } }
        if (result is Outcome.Success) {
            val fetched = result.value as AdminReport
            // A given account replaces the target account of the fetched report.
            val updated = if (account != null) AdminReport.copy(fetched, account, null, null, null, null, null, 2096895) else fetched
            setReport(updated)
        }
        // On failure, the shown report is kept, or the given one if none is shown, with its target
        // account updated.
        if (result is Outcome.Failure) {
            val error = result.error
            val target = account ?: report.getTarget()
            val current = ((state.source as MutableState).value as ReportsState).getReport()
            val updated = AdminReport.copy(current ?: report, target, null, null, null, null, null, 2096895)
            setReport(updated)
        }
        return Unit
    }

    suspend fun onAccountUpdated(account: Account2): Any? {
        val unit = Unit
        val report = ((state.source as MutableState).value as ReportsState).getReport()
        // Nothing to do without a report, for another account, or when the account is unchanged.
        if (report == null || account.id != report.getTarget().id || account == report.getTarget()) {
            return unit
        }
        val ready = fetchAdminAccount() as ReadyState? ?: return unit
        val updated = AdminReport.copy(report, account, null, null, null, null, null, 2096895)
        applyReport(ready, updated)
        return unit
    }

    suspend fun applyReport(ready: ReadyState, report: AdminReport): Any? {
        val server = ready.getBackend()
        val permissions = ready.getRole()
        // Throws when the server has no report features.
        val features = server.getReports()!!
        val actions = server.getAccounts()
        // What a reported post's moderation menu offers (the posts area's actions the role allows).
        postOptions = SessionFactory.create(server.getPosts(), permissions)
        var account: Account2? = report.getTarget()
        // A suspended target account, or one with an empty id, is offered no actions.
        if (account!!.isSuspended() || account.id.length <= 0) {
            account = null
        }
        val holder = this.mutableState
        // Everything below is recomputed on each retry, including the stored draft lookup.
        while (true) {
            val value = holder.value
            val current = value as ReportsState
            val version = ready.getCapabilities().version
            val domain = ready.getAccount().domain
            val categories = features.getCategories()
            val rules = features.getScopes()
            val name = features.getReportType()
            val username = ready.getAccount().username
            // AccessLevels (the role's access level among the server's roles) has no file.
            val accessLevel = null
            var available: List<*>? = null
            if (account != null) {
                if (actions != null) {
                    val allowed = ArrayList<Any?>()
                    for (action in actions.getAccounts(account)) {
                        if (actions.matchesFilter(permissions, action as AdminAction)) {
                            allowed.add(action)
                        }
                    }
                    available = allowed
                }
            }
            if (available == null) {
                available = EmptyList
            }
            val canViewUsers = server.getAccounts() != null && permissions.granted.contains(ModerationPermission.VIEW_USERS)
            var note = current.getNoteDraft()
            // A value already in the state wins; else the report's web admin page (fetchItemData).
            if (note == null) {
                note = fetchItemData(AdminSection2.REPORTS, report.reportId) as String?
            }
            val active = accountManager.activeAccount
            // The mask keeps the current value for every argument passed as a placeholder
            if (holder.compareAndSet(value,
                    ReportsState.copy(current, false, false, report, null, version, domain, permissions, categories, rules, name, username,
                    accessLevel, null, available, canViewUsers, note, active != null && active.id == ready.getAccount().id, false, null,
                    null, 921611).withAccount(ready.getAccount().accountId, server.getApi()))) {
                break
            }
        }
        return Unit
    }

    suspend fun setReport(report: AdminReport): Any? {
        val unit = Unit
        var updated = report
        val ready = fetchAdminAccount() as ReadyState? ?: return unit
        val previous = ((state.source as MutableState).value as ReportsState).getReport()
        // A report fetched without statuses keeps the ones already known for it
        if (updated.statusIds.isEmpty() && previous != null && previous.reportId == updated.reportId) {
            updated = AdminReport(updated.reportId, updated.state, updated.category, updated.comment, updated.createdAt, updated.updatedAt,
                    updated.resolvedAt, updated.reporter, updated.target, updated.assignee, updated.resolvedBy, previous.statuses, previous.statusIds,
                    previous.rules, updated.forwarded, updated.remote, updated.notes, updated.moderationNote, updated.resolutionComment,
                    updated.resolvedAs, updated.copies)
        }
        // The state is updated before the change is published to the repository.
        applyReport(ready, updated)
        val changed = ReportChanged(adminAccountId, updated)
        reportRepository.changes.tryEmit(changed)
        val previousState = previous?.getState()
        val holder = this.mutableState
        val handle = this.savedState
        val open = ReportOriginFilter.OPEN
        // Only a move from open to another state counts as decided. Staying closed changes
        // nothing, and becoming open clears the decided flag.
        if (previousState != open || updated.getState() == open) {
            if (updated.getState() == open) {
                // The saved state is written first, so the init block restores the same decided
                // flag the screen shows.
                handle["decided"] = false
                while (true) {
                    val value = holder.value
                    if (holder.compareAndSet(value,
                            ReportsState.copy(value as ReportsState, false, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, null, false, false, null, null, 917503))) {
                        break
                    }
                }
            }
            return unit
        }
        // The report was just decided, so move on to the next one
        handle["decided"] = true
        while (true) {
            val value = holder.value
            if (holder.compareAndSet(value,
                    ReportsState.copy(value as ReportsState, false, false, null, null, null, null, null, null, null, null, null, null, null, null,
                    false, null, false, true, null, null, 917503))) {
                break
            }
        }
        loadNextReport()
        return unit
    }

    /**
     * Runs one of the report's requests under [key] (at most one at a time per key: "assign",
     * "state"): SuspendCallLambda's [kind] (0 assigns, 1 closes, 2 forwards, 4 reopens, 5 unassigns).
     */
    fun tryLaunchRequest(key: String, message: Int, kind: Int): Boolean =
        tryLaunchRequest(key, message, SuspendCallLambda(this, kind.toByte()))

    /**
     * Runs [request] on the shown report under [key], then shows the report the server gives back
     * and tells [message]; a failure goes to the screen.
     */
    fun tryLaunchRequest(key: String, message: Int, request: suspend (Any?) -> Any?): Boolean =
        runReportJob(key, 0) { report, _ -> showResult(request(report) as Outcome, message) }

    /** Runs the report's note [request] (StatusActionHandler's kind 1) under [key], as [tryLaunchRequest] does. */
    fun runAction(key: String, message: Int, request: InvokeCoroutine): Boolean = tryLaunchRequest(key, message, request)

    /** Runs [request] on the admin account's backend: its value, or why it failed. */
    suspend fun execute(request: suspend (AccountHolder) -> Any?): Outcome =
        fetchAccountState { outcomeOf { request(it.getBackend()) } }

    /** Resolves the report (CoroutineTask3's kind 23, written out: the resolve dialog's request). */
    fun tryLaunchRequest(key: String, message: Int, request: ResolveRequest): Boolean =
        launchRequest(key, message) { reports, report -> reports.updateReportStatus(report, request) }

    /** Runs a report request of the pane's dialogs (the category dialog's [RetrieveAction]). */
    fun tryLaunchRequest(key: String, message: Int, request: RetrieveAction): Boolean =
        launchRequest(key, message) { reports, report -> request.invoke(reports, report) }

    private fun launchRequest(key: String, message: Int, call: suspend (ReportsPermission, AdminReport) -> Any?): Boolean =
        runReportJob(key, 0) { report, _ ->
            showResult(fetchAccountState { outcomeOf { call(it.getBackend().getReports()!!, report) } }, message)
        }

    private suspend fun showResult(result: Outcome, message: Int) {
        if (result is Outcome.Success) {
            setReport(result.value as AdminReport)
            eventChannel.trySend(ResourceMessage(message))
        } else if (result is Outcome.Failure) {
            sendEvent(result.error)
        }
    }

    /**
     * The moderation dialog's options for [action] on the reported account (the accounts area's
     * ActionError flags, read as the account pane reads them), handed to [then] once known: what
     * the take-action dialog's dispatch (ActionDispatcher's kind 1, written out) asks before it acts.
     */
    fun loadActionOptions(action: AdminAction, then: (AdminActionOptions) -> Unit) {
        viewModelScope.launch {
            val report = (mutableState.value as ReportsState).getReport() ?: return@launch
            val accounts = fetchAdminAccount()?.getBackend()?.getAccounts() ?: return@launch
            val flags = accounts.buildItem(report.getTarget(), action).flags
            then(AdminActionOptions(
                isDangerous = flags and 1 != 0,
                resolvesReports = flags and 2 != 0,
                showMessage = flags and 4 != 0,
                showNote = flags and 8 != 0,
                canNotify = flags and 16 != 0,
                notifyByDefault = flags and 32 != 0,
            ))
        }
    }

    /**
     * Takes the action on the reported account (under the "act" key, which disables take action
     * meanwhile) through [performAction]; the report then shows the account the server gives back
     * ([onAccountUpdated]) and the pane tells what the action did.
     */
    fun takeAction(request: AccountActionRequest): Boolean = runReportJob("act", 0) { report, _ -> act(report, request) }

    /** Takes the account action [request]'s choice names under [key] (StatusActionHandler's account actions), as [takeAction]. */
    fun launchAction(key: String, request: ActionRequest): Boolean = runReportJob(key, 0) { report, _ -> act(report, request.choice.request) }

    private suspend fun act(report: AdminReport, request: AccountActionRequest) {
        val outcome = fetchAccountState { outcomeOf { performAction(request) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            val result = (outcome as Outcome.Success).value as AccountActionResult
            result.account?.let { onAccountUpdated(it) }
            eventChannel.trySend(AccountMessageAction(result, report.getTarget(), request.action))
        }
    }

    /** What a reported post's moderation menu offers, once the report is shown. */
    @Volatile
    var postOptions: PostModerationOptions = PostModerationOptions()

    /** Runs [action]; once it went through the report loads again and [message] is told, else the error shows. */
    suspend fun handleResult(action: suspend () -> Any?, message: Int): Outcome =
        runPostAction(action) {
            refresh()
            eventChannel.trySend(ResourceMessage(message))
        }
}
