package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The report pane's load ([AdminReportViewModel.load]): fetches the shown report through the admin
 * client's reports area and shows it, or hands the failure to the screen; then the pane is no
 * longer loading or refreshing.
 */
class LoadReportsJob(
    val viewModel: AdminReportViewModel,
    val refreshing: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = viewModel.currentReportId
        val result = viewModel.fetchAccountState { outcomeOf { it.getBackend().getReports()!!.getReportById(id) } }
        if (result is Outcome.Success) {
            val report = result.value as AdminReport?
            if (report != null) {
                viewModel.setReport(report)
            }
        } else if (result is Outcome.Failure) {
            viewModel.sendEvent(result.error)
        }
        val holder = viewModel.mutableState
        while (true) {
            val value = holder.value
            if (holder.compareAndSet(value,
                    ReportsState.copy(value as ReportsState, false, false, null, null, null, null, null, null, null, null, null, null,
                    null, null, false, null, false, false, null, null, 1048572))) {
                break
            }
        }
    }
}
