package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's collector of a repository's updates, picked by [kind]: 15 marks the reports list
 * ([ReportsViewModel]) for a reload at its next refresh.
 */
class UiStateHandler(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            15 -> (owner as ReportsViewModel).forceRefresh = true
        }
    }
}
