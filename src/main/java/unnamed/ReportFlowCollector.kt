/*
 * Suspends collecting one flow chosen by mode. Mode 0 feeds page states to
 * AccountListEffectHandler, and mode 1 feeds combined loading, refreshing and error states to
 * ReportStateAction with 0. Any other value feeds retries to ReportStateAction with 1.
 */
package unnamed

import kotlinx.coroutines.flow.combine

// Collects one of the holder's flows into the handler, picked by mode.
internal class ReportFlowCollector(
    private val mode: Byte,
    private val service: QueryStateHolder,
    private val filter: AccountBlockHandler
) {
    suspend fun run() {
        when (mode) {
            SIMPLE -> service.pageStateFlow.collect(AccountListEffectHandler(filter, 0))
            // combine emits a new ToggleContinuation whenever any of the three flows emits, once
            // each has emitted at least once.
            COMBINE -> combine(service.loadingStateFlow, service.refreshingStateFlow,
                service.errorStateFlow, ::ToggleContinuation).collect(ReportStateAction(filter, 0))
            else -> service.retryFlow.collect(ReportStateAction(filter, 1))
        }
    }

    private companion object {
        const val SIMPLE: Byte = 0
        const val COMBINE: Byte = 1
    }
}
