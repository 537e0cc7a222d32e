package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The reports list's jobs ([ReportsViewModel]'s init), picked by [kind]: 0 loads what the reports
 * area offers to filter by; any other kind marks the list for a reload each time a report screen
 * changes a report ([ReportRepository.changes]), which the next refresh then does.
 */
class SuspendedAction(
    private val owner: ReportsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> owner.runFetchReports()
            else -> owner.runDispatchUiState()
        }
    }
}
