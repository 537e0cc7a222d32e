package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shares what the admin screens change about reports: the report pane publishes each report it
 * updates on [changes] ([ReportChanged]s) for the screens that list reports.
 */
class ReportRepository {
    val changes = MutableSharedFlow<ReportChanged>(extraBufferCapacity = 64)
}
