package unnamed

import unnamed.Outcome.Success
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import java.util.ArrayList

/**
 * Import state plus a kind and a severity, both restored from the saved state under the keys
 * "kind" and "severity".
 */
class FilterViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    context: StatsRepository,
    args: Authorizer
) : AdminAccountViewModel(savedStateHandle, context, args) {
    @JvmField val uiState: MutableStateFlow<DomainImportState>
    @JvmField val uiStateFlow: StateFlow<Any?>
    @JvmField val kindState: MutableStateFlow<SyncMode2>
    @JvmField val kindFlow: StateFlow<Any?>
    @JvmField val severityState: MutableStateFlow<Severity?>
    @JvmField val severityFlow: StateFlow<Any?>
    @JvmField val filtersFlow: StateFlow<Any?>

    init {
        this.uiState = MutableStateFlow(DomainImportState())
        this.uiStateFlow = FlowHelpers.b(uiState)

        this.kindState = MutableStateFlow(run {
            // A missing "kind" falls back to RESTRICT. An unknown name makes valueOf throw
            // IllegalArgumentException.
            val storedKind = savedStateHandle.get<String>("kind")
            val kindName: String = storedKind ?: return@run SyncMode2.RESTRICT
            return@run SyncMode2.valueOf(kindName)
        } ?: SyncMode2.RESTRICT)

        this.kindFlow = FlowHelpers.b(kindState)
        this.severityState = MutableStateFlow(run {
            val severityName = savedStateHandle.get<String>("severity")
            if (severityName == null) {
                null
            } else {
                // Unlike kind, an unknown severity name gives null instead of throwing.
                Severity.entries.firstOrNull { obj -> obj.name == severityName }
            }
        })
        this.severityFlow = FlowHelpers.b(severityState)

        this.filtersFlow = FlowHelpers.C(
            combine(
                uiStateFlow,
                kindFlow,
                severityFlow,
                VisibleFilter(this, null)
            ),
            this.viewModelScope,
            SharingStarted.Eagerly,
            KotlinEmptyList.n
        )
        // This has to run last in init, after every flow it touches has been assigned.
        resetState()
    }

    /**
     * Only NEW items are sent. Nothing is enqueued when info is null, when no item is NEW, or when
     * isValid returns true.
     */
    fun sendNewImports() {
        val info = uiState.value.getInfo()
        if (info == null) {
            return
        }
        val kind = kindState.value
        val filtered = ArrayList<ImportItem>()
        for (item in filtersFlow.value as Iterable<*>) {
            val importItem = item as ImportItem
            if (importItem.state() == ItemState.NEW) {
                filtered.add(importItem)
            }
        }
        if (filtered.isEmpty()) {
            return
        }
        if (this.isValid()) {
            return
        }
        // enqueue is AdminAccountViewModel.selectItem (the action runs once under its key).
        this.selectItem("import", ImportAction(kind, this, filtered, info, null))
    }

    fun resetState() {
        // This retries until compareAndSet sees no other write between the read and the write, so
        // concurrent updates are not lost.
        while (!run {
                val value = uiState.value
                return@run uiState.compareAndSet(
                    value,
                    DomainImportState.copy(value, true, null, null, null, null, null, false, null, 252)
                )
            }) {}
        // ResetJob's kind 4 (loads what the federation area offers, then its restrictions and
        // allows), written out in loadInfo until that class has a file.
        // ug5.v(this.viewModelScope, null, null, ResetJob(4.toByte(), null, this), 3)
        viewModelScope.launch { loadInfo() }
    }

    /** Clears the import's outcome shown over the list (DomainImportAction's kind 1). */
    fun dismiss() {
        uiState.value = DomainImportState.copy(uiState.value, false, null, null, null, null, null, false, null, 127)
    }

    fun isValid(): Boolean {
        return DrawerUtils.isImportBlocked(kindState.value, severityState.value, filtersFlow.value as List<*>)
    }

    /**
     * Ordinals 0 and 1 fill different list fields. A failed request leaves the state unchanged.
     * Any other ordinal reports a missing branch and returns null.
     */
    suspend fun applyKind(kind: SyncMode2): Any? {
        val ordinal = kind.ordinal
        if (ordinal == 0) {
            val result = runRequest(ListRequestLambda(9.toByte()))
            if (result is Success) {
                val items = result.value as List<*>
                while (!run {
                        val value = uiState.value
                        return@run uiState.compareAndSet(
                            value,
                            DomainImportState.copy(value, false, null, null, items, null, null, false, null, 247)
                        )
                    }) {}
            }
            return Unit
        }
        if (ordinal != 1) {
            ErrorReporter.noWhenBranch()
            return null
        }
        val result = runRequest(ListRequestLambda(10.toByte()))
        if (result is Success) {
            val items = result.value as List<*>
            while (!run {
                    val value = uiState.value
                    return@run uiState.compareAndSet(
                        value,
                        DomainImportState.copy(value, false, null, null, null, items, null, false, null, 239)
                    )
                }) {}
        }
        return Unit
    }

    /**
     * Takes [importState] as the screen's import state and [kind] and [severity] as the picked ones
     * (kept in the saved state under "kind" and "severity"), then loads [kind]'s list.
     */
    suspend fun applyKind(importState: DomainImportState, kind: SyncMode2, severity: Severity): Any? {
        uiState.value = importState
        kindState.value = kind
        severityState.value = severity
        savedStateHandle["kind"] = kind.name
        savedStateHandle["severity"] = severity.name
        return applyKind(kind)
    }

    /** Loads the list [type] names: 6 the restrictions, 7 the allows, any other the whole area again. */
    suspend fun getMoreFilters(type: FilterType): Any? = when (type.tag.toInt()) {
        6 -> applyKind(SyncMode2.RESTRICT)
        7 -> applyKind(SyncMode2.ALLOW)
        else -> loadInfo()
    }

    /**
     * ResetJob's kind 4: what the federation area offers (DomainInfo: import, the allow list, the
     * severities and the API family), then the restrictions and, where the server keeps them, the allows.
     */
    suspend fun loadInfo() {
        val outcome = fetchAccountState { ready ->
            val area = ready.backend.getFederation()!!
            Success(DomainInfo(true, false, area.allows, area.instanceDetails,
                DomainInfo.Role(ready.permissions().permissions.contains(ModerationPermission.MANAGE_FEDERATION)),
                area.severities, ready.capabilities.softwareFamily, area.fields, area))
        }
        val error = outcome.errorOrNull()
        val info = (outcome as? Success)?.value as DomainInfo?
        while (!run {
                val value = uiState.value
                return@run uiState.compareAndSet(value, DomainImportState.copy(value, false, error, info, null, null, null, false, null, 248))
            }) {}
        if (info == null) return
        applyKind(SyncMode2.RESTRICT)
        if (info.allowsSupported) applyKind(SyncMode2.ALLOW)
    }

    /** Runs [block] on the account's federation area: its value, or the error it failed with (syncImports). */
    suspend fun runInvoke(block: suspend InstanceRestrictionsApi.() -> Any?): Outcome =
        fetchAccountState { ready -> outcomeOf { ready.backend.getFederation()!!.block() } }

    /** Makes an allow of each import item's domain, one by one (syncImports' allow kind, for the area [info] describes). */
    suspend fun loadRestrictions(items: List<Any?>, info: DomainInfo): ImportBatch<DomainAllow> {
        val area = fetchAdminAccount()!!.backend.getFederation()!!
        val made = ArrayList<DomainAllow>()
        val failed = ArrayList<String>()
        var reason: String? = null
        for (item in items) {
            val entry = item as ImportItem
            try {
                made.add(area.createAllow(DomainAllow(null, entry.text, entry.detail.publicComment, entry.detail.privateComment, null)))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                failed.add(entry.text)
                reason = e.toString()
            }
        }
        return ImportBatch(reason, failed, made)
    }

    /** Shows [error] on the screen. */
    fun onError(error: ApiError2) = sendEvent(error as ReportError)

    /** Loads the [kind]'s list again. */
    suspend fun reload(kind: SyncMode2): Any? = applyKind(kind)

    /** Reads a picked file's domains (AppHelpers2.parseDomainBlocks) into the state; a failure is kept as the file's problem. */
    fun readFile(name: String?, read: () -> String) {
        viewModelScope.launch {
            val file = try {
                ImportFile(name, AppHelpers2.parseDomainBlocks(read(), name), null, 4)
            } catch (e: InvalidDomainException) {
                ImportFile(name, null, e.kind, 2)
            } catch (e: java.io.UncheckedIOException) {
                ImportFile(name, null, LoadErrorKind.UNREADABLE, 2)
            }
            while (!run {
                    val value = uiState.value
                    return@run uiState.compareAndSet(value, DomainImportState.copy(value, false, null, null, null, null, file, false, null, 31))
                }) {}
        }
    }
}
