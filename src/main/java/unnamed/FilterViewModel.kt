package unnamed

import unnamed.Outcome.Success
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import java.util.ArrayList

/**
 * Import state plus a kind and a severity, both restored from the saved state under the keys
 * "kind" and "severity".
 */
class FilterViewModel(
    val savedStateHandle: SavedStateStore,
    context: ViewModelContext,
    args: Authorizer
) : AdminAccountViewModel(savedStateHandle, context, args) {
    val uiState: MutableStateFlow<DomainImportState>
    val uiStateFlow: StateFlow<Any?>
    val kindState: MutableStateFlow<SyncMode2>
    val kindFlow: StateFlow<Any?>
    val severityState: MutableStateFlow<Severity?>
    val severityFlow: StateFlow<Any?>
    val filtersFlow: StateFlow<Any?>

    init {
        this.uiState = ph7.a(DomainImportState())
        this.uiStateFlow = cs0.b(uiState)

        this.kindState = ph7.a(run {
            // A missing "kind" falls back to RESTRICT. An unknown name makes valueOf throw
            // IllegalArgumentException.
            val storedKind = savedStateHandle.get("kind") as String?
            val kindName: String = storedKind ?: return@run SyncMode2.RESTRICT
            return@run SyncMode2.valueOf(kindName)
        } ?: SyncMode2.RESTRICT)

        this.kindFlow = cs0.b(kindState)
        this.severityState = ph7.a(run {
            val severityName = savedStateHandle.get("severity") as String?
            if (severityName == null) {
                null
            } else {
                // Unlike kind, an unknown severity name gives null instead of throwing.
                Severity.entries.firstOrNull { obj -> obj.name == severityName }
            }
        })
        this.severityFlow = cs0.b(severityState)

        this.filtersFlow = cs0.C(
            combine(
                uiStateFlow,
                kindFlow,
                severityFlow,
                VisibleFilter(this, null)
            ),
            this.viewModelScope,
            SharingStarted.Eagerly,
            gf2.n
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
        this.enqueue("import", ImportAction(kind, this, filtered, info, null))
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
        ug5.v(this.viewModelScope, null, null, ResetJob(4.toByte(), null, this), 3)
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
                val items = result.data as List<*>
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
            val items = result.data as List<*>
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
}
