package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's collector of a repository's updates, picked by [kind]: 15 marks the reports list
 * ([ReportsViewModel]) for a reload at its next refresh,
 * 17 hands a posted account event to the sign-ups list ([SelectionViewModel]).
 */
class UiStateHandler(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            15 -> (owner as ReportsViewModel).forceRefresh = true
            17 -> (owner as SelectionViewModel).onAccountEvent(value)
        }
    }

    /** Hands one screen event to the owner as [emit] does (its frame: SuspendCallContinuation11). */
    suspend fun handleEvent(event: UiEvent?): Any? {
        emit(event)
        return Unit
    }
}
