/*
 * Runs block on one report and applies its outcome to the view model.
 */
package unnamed

import unnamed.Outcome.Success
class ResultHandlerCoroutine(
    val block: suspend (AdminReport) -> Any?,
    val report: AdminReport,
    val viewModel: AdminReportViewModel,
    val index: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {

        val result = block(report)

        // On success, the returned report replaces the stored one and IndexChanged carries this
        // index; trySend does not suspend, so a full channel drops it.
        if (result is Success) {
            viewModel.updateReport(
                result.value as AdminReport,
            )

            viewModel.eventChannel.trySend(
                IndexChanged(index),
            )
        }

        // A failure shows its error; any other result changes nothing.
        if (result is Failure3) {
            val error = result.error as ApiError2

            viewModel.showError(
                error,
            )
        }
    }
}
