package unnamed

import kotlin.coroutines.Continuation

/**
 * A note request of the report pane (StatusActionHandler's kind 1), which
 * [AdminReportViewModel.runAction] runs on the shown report: [invokeLoad] with its [variant].
 */
class InvokeCoroutine(
    private val viewModel: AdminReportViewModel,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Byte,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(report: Any?): Any? = invokeLoad(viewModel, report as AdminReport, text, variant)
}

/**
 * Variant 0 selects task mode 0; every other variant selects 1.
 */
suspend fun invokeLoad(load: AdminReportViewModel, report: AdminReport, text: String, variant: Byte): Any? {
                        return when (variant) {
                            0.toByte() -> load.runAction(ReportNoteTask(report, text, null, 0))
                            else -> load.runAction(ReportNoteTask(report, text, null, 1))
                        }
                    }
