package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Shares what the admin screens change about reports: the report pane publishes each report it
 * updates on [changes] ([ReportChanged]s) for the screens that list reports.
 */
class ReportRepository {
    val changes = MutableSharedFlow<ReportChanged>(extraBufferCapacity = 64)

    /** The changes as a report pane follows them (LaunchWorkerJob collects its state). */
    val store = ReportStore(changes)
}

/** The report changes a report pane follows: [state] emits each [ReportChanged]. */
class ReportStore(val state: SharedFlow<ReportChanged>)
